// Stand-in for the galnefen media SDK's ADDatas: the advert regions of one extra-data packet.
package com.galnefen.media;

public class ADDatas {
    public int regionCount;
    public ADData[] ads = new ADData[0];
}
