// Stand-in for the galnefen media SDK's ADData: one advert region carried in a stream's extra data.
package com.galnefen.media;

public class ADData {
    /** The region in the source picture. */
    public short originTop;
    public short originLeft;
    public short originWidth;
    public short originHeight;
    /** The region on screen. */
    public short Top;
    public short Left;
    public short Width;
    public short Height;
    public int adCount;
    /** The advert ids shown in this region. */
    public int[] IDs = new int[0];
}
