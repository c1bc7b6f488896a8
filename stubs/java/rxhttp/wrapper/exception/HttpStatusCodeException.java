// Stand-in for RxHttp's HttpStatusCodeException (not served): a non-2xx answer; getLocalizedMessage() is the status code.
package rxhttp.wrapper.exception;

import java.io.IOException;

import okhttp3.Response;

public class HttpStatusCodeException extends IOException {
    private final String statusCode, requestUrl, result;

    public HttpStatusCodeException(Response response) throws IOException {
        super(response.message());
        statusCode = String.valueOf(response.code());
        requestUrl = response.request().url().toString();
        result = response.body().string();
    }

    @Override
    public String getLocalizedMessage() {
        return statusCode;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public String getResult() {
        return result;
    }
}
