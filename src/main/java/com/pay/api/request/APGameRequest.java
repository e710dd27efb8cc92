package com.pay.api.request;

/** Game coins save. */
public class APGameRequest extends APBaseRequest {
}
