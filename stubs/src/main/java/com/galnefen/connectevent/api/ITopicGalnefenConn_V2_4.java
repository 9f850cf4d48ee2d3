// Stand-in for the galnefen call SDK's ITopicGalnefenConn_V2_4: the topic client.
package com.galnefen.connectevent.api;

public interface ITopicGalnefenConn_V2_4 {
}
