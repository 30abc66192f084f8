package com.torbevo.max.service.api;

import b.a.c;
import b.a.e;
import b.a.m;

import com.torbevo.max.model.response.BaseResponse;

/**
 * Adding and cancelling a zan take the same type and ref_id pair, so undoing one needs matching
 * values.
 */
public interface TopicApi2 {
    @e
    @m(a = "/zan/add.do")
    b.c<BaseResponse> addZan(@c(a = "type") String type,
                           @c(a = "ref_id") long targetId);

    @e
    @m(a = "/zan/cancel.do")
    b.c<BaseResponse> cancelZan(@c(a = "type") String type,
                              @c(a = "ref_id") long targetId);
}
