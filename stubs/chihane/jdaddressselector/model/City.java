// Stand-in for JDAddressSelector (served by no registry here): a region at the city level.
package chihane.jdaddressselector.model;

public class City {
    private final String areaName;

    public City(String areaName) {
        this.areaName = areaName;
    }

    public String getAreaName() {
        return areaName;
    }
}
