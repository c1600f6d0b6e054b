/*
 * Holds one home local and up to three additional local names as independent nullable strings.
 */
package com.belriren.models;

public class HomeLocalModel {

    /**
     * Fields sit in alphabetical order, not One, Two, Three; go by the accessor name when wiring
     * values, since all four are String and a mix-up still compiles.
     */
    private String addLocalOne;
    private String addLocalThree;
    private String addLocalTwo;
    private String homeLocal;

    public String getAddLocalOne() {
        return addLocalOne;
    }

    public String getAddLocalThree() {
        return addLocalThree;
    }

    public String getAddLocalTwo() {
        return addLocalTwo;
    }

    public String getHomeLocal() {
        return homeLocal;
    }

    public void setAddLocalOne(String addLocalOne) {
        this.addLocalOne = addLocalOne;
    }

    public void setAddLocalThree(String addLocalThree) {
        this.addLocalThree = addLocalThree;
    }

    public void setAddLocalTwo(String addLocalTwo) {
        this.addLocalTwo = addLocalTwo;
    }

    public void setHomeLocal(String homeLocal) {
        this.homeLocal = homeLocal;
    }
}
