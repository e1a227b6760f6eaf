package com.raldazo.mitu.network.api.mitu;

import java.util.List;

/**
 * The data of a Dnalist: the user's child records.
 */
public class DnaData {
    List<Dnainfo> list;

    public List<Dnainfo> getList() {
        return list;
    }
}
