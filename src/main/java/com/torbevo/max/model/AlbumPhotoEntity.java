/*
 * Holds one album photo's path, name and modified value plus a lock flag, which starts false
 * because the constructor does not set it. Equality is by path alone, ignoring case.
 */
package com.torbevo.max.model;

public class AlbumPhotoEntity {

    private String path;
    private String name;
    private long modified;
    private boolean lock;

    public AlbumPhotoEntity(String path, String name, long modified) {
        this.path = path;
        this.name = name;
        this.modified = modified;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getModified() {
        return modified;
    }

    public void setModified(long modified) {
        this.modified = modified;
    }

    public boolean isLock() {
        return lock;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AlbumPhotoEntity)) {
            return false;
        }
        AlbumPhotoEntity other = (AlbumPhotoEntity) o;
        // A null path equals nothing but the same object, not even another photo with a null path;
        // "/DCIM/A.jpg" equals "/dcim/a.jpg".
        return path != null && path.equalsIgnoreCase(other.path);
    }
}
