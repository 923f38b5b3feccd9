// Replacement of the maker's long-connection library, written from the app's callers: the parts of
// a message code. A code is four whole numbers joined by dots,
// "<messageType>.<direction>.<businessType>.<businessCode>", direction 1 meaning sent by the server
// and 0 by a client; e.g. "1.1.2.3" is a server message of business type 2, code 3.
package cn.com.uama.longconnmanager;

public class WSMessageCode {

    private final int messageType;
    private final boolean server;
    private final int businessType;
    private final int businessCode;

    private WSMessageCode(int messageType, boolean server, int businessType, int businessCode) {
        this.messageType = messageType;
        this.server = server;
        this.businessType = businessType;
        this.businessCode = businessCode;
    }

    /** The parts of code, or null when code is not of the form above. */
    public static WSMessageCode parse(String code) {
        if (code == null) {
            return null;
        }
        String[] parts = code.trim().split("\\.");
        if (parts.length != 4) {
            return null;
        }
        try {
            int direction = Integer.parseInt(parts[1]);
            if (direction != 0 && direction != 1) {
                return null;
            }
            return new WSMessageCode(Integer.parseInt(parts[0]), direction == 1,
                    Integer.parseInt(parts[2]), Integer.parseInt(parts[3]));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public int getMessageType() {
        return messageType;
    }

    public boolean isServer() {
        return server;
    }

    public int getBusinessType() {
        return businessType;
    }

    public int getBusinessCode() {
        return businessCode;
    }
}
