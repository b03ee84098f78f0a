/*
 * Mutable holder for one path string and its selected flag.
 */
package com.valdanix.schoolsapp;

public class CustomGallery {
	public String sdcardPath;
	public boolean isSeleted = false;
	
	public CustomGallery (){}
}
