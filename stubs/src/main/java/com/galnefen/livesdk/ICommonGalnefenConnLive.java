// Stand-in for the galnefen live SDK's ICommonGalnefenConnLive: the live client.
package com.galnefen.livesdk;

public interface ICommonGalnefenConnLive {
}
