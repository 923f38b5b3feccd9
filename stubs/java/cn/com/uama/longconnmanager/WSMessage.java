// Replacement of the maker's long-connection library, written from the app's callers: one message
// received on a WSConnection. A frame is the JSON text {"code": "...", "status": "...", "body": ...};
// a body that is a JSON object or array is kept as its JSON text.
package cn.com.uama.longconnmanager;

public class WSMessage<T> {

    private final String code;
    private final String status;
    private final T body;

    public WSMessage(String code, String status, T body) {
        this.code = code;
        this.status = status;
        this.body = body;
    }

    /** The message code, read with WSMessageCode.parse. */
    public String getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }

    public T getBody() {
        return body;
    }
}
