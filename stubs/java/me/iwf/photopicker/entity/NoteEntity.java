// Stand-in for the PhotoPicker fork's NoteEntity: a note picture with its id.
package me.iwf.photopicker.entity;

public class NoteEntity {
    private int id;
    private String notePic;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNotePic() {
        return notePic;
    }

    public void setNotePic(String notePic) {
        this.notePic = notePic;
    }
}
