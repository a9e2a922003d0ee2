/*
 * Holds five strings describing one device entry and lets Android pass them between components as
 * a Parcelable. writeToParcel and the private Parcel constructor must keep the same field order,
 * and CREATOR rebuilds entries through that constructor. Two methods turn the category and bus
 * strings into small integer codes.
 */
package com.calbetor.bixolonprint;

import android.os.Parcel;
import android.os.Parcelable;

public class EntryInfo implements Parcelable {
	private String logicalName;
	private String deviceCategory;
	private String productName;
	private String deviceBus;
	private String address;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Field order here must match the reads in the Parcel constructor, or the values land in
		// the wrong fields.
		dest.writeString(this.logicalName);
		dest.writeString(this.deviceCategory);
		dest.writeString(this.productName);
		dest.writeString(this.deviceBus);
		dest.writeString(this.address);
	}

	public EntryInfo(String logicalName, String deviceCategory, String productName, String deviceBus, String address) {
		this.logicalName = logicalName;
		this.deviceCategory = deviceCategory;
		this.productName = productName;
		this.deviceBus = deviceBus;
		this.address = address;
	}

	private EntryInfo(Parcel in) {
		this.logicalName = in.readString();
		this.deviceCategory = in.readString();
		this.productName = in.readString();
		this.deviceBus = in.readString();
		this.address = in.readString();
	}

	public String getLogicalName() {
		return this.logicalName;
	}

	public String getDeviceCategory() {
		return this.deviceCategory;
	}
	public int getDeviceCategoryID() {
		// Match is exact and case-sensitive, so "POSPrinter" gives 2, while unknown names give 0,
		// the same as "CashDrawer". A null category throws NullPointerException.
		return this.deviceCategory.equals("CashDrawer") ? 0 : this.deviceCategory.equals("MSR") ? 1 : this.deviceCategory.equals("POSPrinter") ? 2 : this.deviceCategory.equals("SmartCardRW") ? 3 : 0;
	}

	public String getProductName() {
		return this.productName;
	}

	public String getDeviceBus() {
		return this.deviceBus;
	}
	public int getDeviceBusID() {
		// "Wi-Fi Direct" gives 4. Any unmatched bus falls back to 0, the same code as "Bluetooth".
		return this.deviceBus.equals("Bluetooth") ? 0 : this.deviceBus.equals("Ethernet") ? 1 : this.deviceBus.equals("USB") ? 2 : this.deviceBus.equals("Wi-Fi") ? 3 : this.deviceBus.equals("Wi-Fi Direct") ? 4 : 0;
	}

	public String getAddress() {
		return this.address;
	}

	public static final Parcelable.Creator<EntryInfo> CREATOR = new Parcelable.Creator<EntryInfo>() {
		@Override
		public EntryInfo createFromParcel(Parcel in) {
			return new EntryInfo(in);
		}

		@Override
		public EntryInfo[] newArray(int size) {
			return new EntryInfo[size];
		}
	};
}
