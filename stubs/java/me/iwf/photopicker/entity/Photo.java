// Stand-in for PhotoPicker's Photo: one image of the media store (id and file path).
package me.iwf.photopicker.entity;

public class Photo {
    private final int id;
    private final String path;

    public Photo(int id, String path) {
        this.id = id;
        this.path = path;
    }

    public int getId() {
        return id;
    }

    public String getPath() {
        return path;
    }
}
