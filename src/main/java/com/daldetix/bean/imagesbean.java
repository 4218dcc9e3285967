/*
 * An image entry with its genre, both kept as the server's strings.
 */
package com.daldetix.bean;

public class imagesbean {

    private String image;
    private String genre;

    public String getImage() {
        return image;
    }

    public String getGenre() {
        return genre;
    }
}
