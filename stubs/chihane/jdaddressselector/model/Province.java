// Stand-in for JDAddressSelector (served by no registry here): a region at the province level.
package chihane.jdaddressselector.model;

public class Province {
    private final String areaName;

    public Province(String areaName) {
        this.areaName = areaName;
    }

    public String getAreaName() {
        return areaName;
    }
}
