package com.torbevo.max;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** Files on the device as the gallery or camera leaves them. */
public final class TestFiles {
    private TestFiles() {
    }

    /** A real width x height JPEG photo at file. */
    public static String jpeg(File file, int width, int height) throws java.io.IOException {
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file.getPath();
    }
}
