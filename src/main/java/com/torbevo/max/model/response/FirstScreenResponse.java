/*
 * Holds the list of first-screen entities. The field is package-private, so same-package code can
 * set it without the setter.
 */
package com.torbevo.max.model.response;

import com.torbevo.max.model.FirstScreenEntity;

import java.util.List;

public class FirstScreenResponse {

    List<FirstScreenEntity> screens;

    public List<FirstScreenEntity> getScreens() {
        return screens;
    }

    public void setScreens(List<FirstScreenEntity> screens) {
        this.screens = screens;
    }
}
