package com.valdanix.school;

/**
 * The staff avatar screen: the same placeholder as SongsActivity.
 */
public class AlbumsActivity extends SongsActivity {
}
