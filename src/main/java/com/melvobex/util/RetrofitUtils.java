/*
 * Parses the JSON error body of a failed Retrofit call into ErrorResponse with the injected Gson,
 * first rejecting bodies of 1024 bytes or more. Every failure surfaces as
 * MissingErrorResponseBodyException wrapping its cause.
 */
package com.melvobex.util;

import com.google.gson.Gson;
import com.melvobex.api.model.ErrorResponse;

import java.io.IOException;

import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import retrofit2.HttpException;

public class RetrofitUtils {

  private final Gson gson;

  public RetrofitUtils(Gson gson) {
    this.gson = gson;
  }

  public ErrorResponse getErrorResponse(HttpException e) throws MissingErrorResponseBodyException {
    return getErrorResponse(e.response()
      .errorBody());
  }

  /**
   * Any failure, such as a null, empty or oversized body or bad JSON, is reported as
   * MissingErrorResponseBodyException.
   */
  public ErrorResponse getErrorResponse(ResponseBody body) throws MissingErrorResponseBodyException {
    try {
      ResponseBody copy = copy(body, 1024);
      ErrorResponse errorResponse = gson.fromJson(copy.string(), ErrorResponse.class);
      // An empty or blank body parses to null.
      if (errorResponse == null) {
        throw new IOException("empty body");
      }
      return errorResponse;
    } catch (Exception e) {
      throw new MissingErrorResponseBodyException(e);
    }
  }

  private ResponseBody copy(ResponseBody responseBody, long limit) throws IOException {
    BufferedSource source = responseBody.source();
    // request(limit) is true once limit bytes are buffered, so a body of exactly 1024 bytes
    // already fails; when false, the whole shorter body sits in the buffer.
    if (source.request(limit)) {
      throw new IOException("body too long!");
    } else {
      // Cloning the buffer leaves the original body's bytes unread, so the body can still be read
      // after this.
      Buffer sink = source.buffer()
        .clone();
      return ResponseBody.create(responseBody.contentType(), responseBody.contentLength(), sink);
    }
  }

  public static class MissingErrorResponseBodyException extends Exception {

    public MissingErrorResponseBodyException(Exception e) {
      super(e);
    }
  }

}
