// Stand-in for the galnefen live SDK's ICommonInterLive: the interactive live client.
package com.galnefen.livesdk.inter;

public interface ICommonInterLive {
}
