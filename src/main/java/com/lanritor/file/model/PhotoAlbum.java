package com.lanritor.file.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One album (a folder of images) in the picker: its name, how many images it holds (as shown),
 * the cover image and the image paths, newest first.
 */
public class PhotoAlbum {
    public String name;
    public String count;
    public String coverPath;
    public List<String> paths = new ArrayList<>();
}
