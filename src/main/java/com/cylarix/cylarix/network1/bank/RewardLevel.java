/*
 * One reward tier with a name, a description and a threshold amount, ordered by that amount.
 */
package com.cylarix.cylarix.network1.bank;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class RewardLevel implements Comparable {

    @SerializedName("LevelName")
    @Expose
    public String levelName;
    @SerializedName("LevelDescription")
    @Expose
    public String levelDescription;
    @SerializedName("LevelAmount")
    @Expose
    public Integer levelAmount;



    /**
     * Equal amounts, including both null, give 0. Otherwise the larger amount sorts later, so 100
     * compared with 250 returns -1.
     */
    @Override
    public int compareTo(Object o) {
        if(Objects.equals(levelAmount, ((RewardLevel)o).levelAmount))
            return 0;
        return levelAmount > ((RewardLevel)o).levelAmount ? 1 : -1;
    }
}
