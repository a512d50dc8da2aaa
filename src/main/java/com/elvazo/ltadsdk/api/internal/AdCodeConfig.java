package com.elvazo.ltadsdk.api.internal;

/** One ad code of a slot as the mediation configures it: bid type, ad code id, slot and network. */
public class AdCodeConfig {
    private int bidType;
    private String adCodeId;
    private String slotId = "";
    private String adn = "sy";

    public AdCodeConfig(int bidType, String adCodeId) {
        this.bidType = bidType;
        this.adCodeId = adCodeId;
    }

    public int getBidType() { return bidType; }
    public String getAdCodeId() { return adCodeId; }
    public String getSlotId() { return slotId; }
    public void setSlotId(String slotId) { this.slotId = slotId; }
    public String getAdn() { return adn; }
    public void setAdn(String adn) { this.adn = adn; }
}
