/*
 * Data for one sales rep's monthly commission figures, holding per-day entries that can be
 * flattened into a single string.
 */
package com.welraren.classic.structures;

import java.util.ArrayList;

public class Struct_MonthCommission {

    public int accountRepId;
    public String Sales;
    public String Diff;
    public String GoalValue;
    public String AccountOpened;

    /**
     * Starts with an empty day list so getDayCommissionsString works before any day is added.
     */
    public Struct_MonthCommission(){
        this.dayCommissions =  new ArrayList<>();
    }
    public String SalesRep;
    public double ComissionPercent;
    public double MonthComission;
    public String MonthName;
    public int MonthID;
    public int OrderNo;
    public double SalesPercentage;
    public ArrayList<Struct_DayCommission> dayCommissions;

    /**
     * Returns day IDs and totals as two comma-separated lists joined by a pipe, in list order;
     * e.g. days 1 and 2 with totals 10.0 and 5.5 give 1,2|10.0,5.5, and an empty list gives a lone
     * pipe.
     */
    public String getDayCommissionsString() {
        String DayIDS = "";
        String Totals = "";
        int count = dayCommissions.size();

        for (int i = 0; i < count; i++) {
            Struct_DayCommission item = dayCommissions.get(i);
            Totals = Totals.concat(String.valueOf(item.TotalAmount));
            DayIDS = DayIDS.concat(String.valueOf(item.DayID));
            if ( i != ( count - 1)) {
                Totals = Totals.concat(",");
                DayIDS = DayIDS.concat(",");
            }
        }
        
        return String.format("%s|%s", DayIDS, Totals);
    }
}
