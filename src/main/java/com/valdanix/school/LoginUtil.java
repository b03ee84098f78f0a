/*
 * Holds a module string and a list of strings so they can be passed between Android components as
 * a Parcelable. writeToParcel writes the module and then the list, and the Parcel constructor
 * reads them back in that same order, so the two methods must always change together.
 */
package com.valdanix.school;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class LoginUtil implements Parcelable {

	 String module;
	 ArrayList<String> arrayList=new ArrayList<String>();

	 public String getModule() {
			return module;
		}

		public void setModule(String module) {
			this.module = module;
		}

		

		public ArrayList<String> getArrayList() {
		return arrayList;
	}

	public void setArrayList(ArrayList<String> arrayList) {
		this.arrayList = arrayList;
	}



	public static Parcelable.Creator<LoginUtil> CREATOR = new Parcelable.Creator<LoginUtil>() {
	        public LoginUtil createFromParcel(Parcel source) {
	           return new LoginUtil(source);
	        }
	 
	        public LoginUtil[] newArray(int size) {
	            return new LoginUtil[size];
	        }
	    };
	    public LoginUtil() {

		}
	    /**
	     * In order to populate the object from parcel, the variables inside the 
	     * object should be populated in the same order in which they were written
	     */
	    public LoginUtil(Parcel source) {
	     
	        module = source.readString();
	        // A null class loader means the default loader is used, which is enough for String
	        // elements; the list read back replaces the empty list the field starts with.
	        arrayList=source.readArrayList(null);
	    }
	    
	    @Override
	    public int describeContents() {
	        return 0;
	    }
	 
	    @Override
	    public void writeToParcel(Parcel dest, int flags) {
	    	dest.writeString(module);
	    	dest.writeList(arrayList);
	    }
	}
