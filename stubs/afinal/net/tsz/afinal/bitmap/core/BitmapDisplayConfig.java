// Stand-in for afinal's BitmapDisplayConfig, which no registry reached here serves.
package net.tsz.afinal.bitmap.core;

public class BitmapDisplayConfig {
}
