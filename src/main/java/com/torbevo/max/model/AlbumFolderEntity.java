/*
 * Holds one photo folder's name, path, cover photo and photo list as a plain bean. Equality and
 * hashing depend on the path alone, compared without regard to case. Two folders with paths "DCIM"
 * and "dcim" are therefore equal and hash alike, even when their names or images differ.
 */
package com.torbevo.max.model;

import java.util.List;

public class AlbumFolderEntity {

    private String name;
    private String path;
    private AlbumPhotoEntity cover;
    private List<AlbumPhotoEntity> images;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public AlbumPhotoEntity getCover() {
        return cover;
    }

    public void setCover(AlbumPhotoEntity cover) {
        this.cover = cover;
    }

    public List<AlbumPhotoEntity> getImages() {
        return images;
    }

    public void setImages(List<AlbumPhotoEntity> images) {
        this.images = images;
    }


    /**
     * Two null paths count as equal. An argument of another class makes the cast throw
     * ClassCastException; its trace is printed and the result falls back to Object identity.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        try {
            AlbumFolderEntity other = (AlbumFolderEntity) o;
            return this.path == null ? other.path == null : this.path.equalsIgnoreCase(other.path);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        if (path == null) {
            return 0;
        }
        int h = 0;
        // Each code point is taken whole, so surrogate pairs step by two chars. Folding it up and
        // then down to lower case keeps the hash in line with equalsIgnoreCase: "Ab" and "AB" both
        // give 31*97+98 = 3105.
        for (int i = 0; i < path.length(); ) {
            int cp = path.codePointAt(i);
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(cp));
            i += Character.charCount(cp);
        }
        return h;
    }
}
