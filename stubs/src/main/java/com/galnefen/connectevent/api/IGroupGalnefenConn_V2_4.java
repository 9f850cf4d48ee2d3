// Stand-in for the galnefen call SDK's IGroupGalnefenConn_V2_4: the group client.
package com.galnefen.connectevent.api;

public interface IGroupGalnefenConn_V2_4 {
}
