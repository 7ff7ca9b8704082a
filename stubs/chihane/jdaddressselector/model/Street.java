// Stand-in for JDAddressSelector (served by no registry here): a region at the street level.
package chihane.jdaddressselector.model;

public class Street {
    private final String areaName;

    public Street(String areaName) {
        this.areaName = areaName;
    }

    public String getAreaName() {
        return areaName;
    }
}
