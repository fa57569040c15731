package com.weldeRen.app.net.entity.RequestBody;

/**
 * Body type of ChargeService's unused startCharge overload; nothing builds it.
 */
public class ChargeNoTimeRequest {
}
