// Stand-in for the galnefen SDK's GalnefenImClientImp: the IM client BusinessAdapter hands out (its events
// reach the app's GalnefenIMClientCb through BusinessAdapter's broadcasts).
package com.galnefen.global.api.business;

import com.galnefen.global.api.GalnefenIMClient;

public class GalnefenImClientImp implements GalnefenIMClient {
}
