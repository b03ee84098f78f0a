/*
 * Wraps one list of replies, which starts empty instead of null; Reply_list_notification takes the
 * first wrapper and both renders and reads its replies.
 */
package com.valdanix.schoolsapp;

import java.util.ArrayList;

public class Repliedblockutills_first {
 private ArrayList<Repliedblocksutills> repliedblocks = new ArrayList<Repliedblocksutills>();

public ArrayList<Repliedblocksutills> getRepliedblocks() {
	return repliedblocks;
}

public void setRepliedblocks(ArrayList<Repliedblocksutills> repliedblocks) {
	this.repliedblocks = repliedblocks;
}
 

}
