// Stand-in for JDAddressSelector (served by no registry here): a region at the county level.
package chihane.jdaddressselector.model;

public class County {
    private final String areaName;

    public County(String areaName) {
        this.areaName = areaName;
    }

    public String getAreaName() {
        return areaName;
    }
}
