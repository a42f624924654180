package models;

/**
 * One bio: its caption, and its id, which only rows read from the database carry.
 */
public class BiosItem {

    /**
     * Stays null until setCaption is called.
     */
    private String caption;
    private String id;

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setId(String id) {
        this.id = id;
    }
}
