// Stand-in for RxHttp's ParseException (not served): getLocalizedMessage() is the code, getMessage() the message.
package rxhttp.wrapper.exception;

import java.io.IOException;

public class ParseException extends IOException {
    private final String code;

    public ParseException(String code, String message) {
        super(message);
        this.code = code;
    }

    @Override
    public String getLocalizedMessage() {
        return code;
    }
}
