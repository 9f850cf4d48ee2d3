// Stand-in for the galnefen call SDK's IAdvGalnefenConn_V2_4: the advanced call client.
package com.galnefen.connectevent.api;

public interface IAdvGalnefenConn_V2_4 {
}
