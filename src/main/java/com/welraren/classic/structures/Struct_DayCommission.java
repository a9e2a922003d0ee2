/*
 * Plain data for one day's commission total with its day, month and weekday labels.
 */
package com.welraren.classic.structures;

public class Struct_DayCommission {
    public String DayID;
    public String MonthName;
    public int MonthID;
    public double TotalAmount;
    public String WeekDayName;

    public Struct_DayCommission(){}
}
