/*
 * Holds one stored push message; PushMessageStorage.getList builds one per database row, and other
 * code reads the fields through the public getters.
 */
package app.fendetia.android.lib.pushStroage;

public class PushMessage {
    int id;
    String title;
    String message;
    String imageURL;
    String link;
    String timestamp;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isClicked() {
        return clicked;
    }

    boolean clicked;

    public String getMessage() {
        return message;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getLink() {
        return link;
    }

    public String getTimestamp() {
        return timestamp;
    }

    /**
     * Package-private, so only code in this package creates instances; note that clicked comes
     * before timestamp in the argument order.
     */
    PushMessage(int id, String title, String message, String imageURL, String link, boolean clicked, String timestamp) {
        this.id = id;
        this.title = title;
        this.message = message;
        this.imageURL = imageURL;
        this.link = link;
        this.clicked = clicked;
        this.timestamp = timestamp;
    }
}
