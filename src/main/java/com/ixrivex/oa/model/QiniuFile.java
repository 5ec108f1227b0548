/*
 * Adds public hash and key strings to CommonFileModel. It is marked @JsonSerializable and is
 * Serializable with a fixed serialVersionUID.
 */
package com.ixrivex.oa.model;

import com.lanritor.file.model.CommonFileModel;
import com.lanritor.gson.JsonSerializable;

import java.io.Serializable;

@JsonSerializable
public class QiniuFile extends CommonFileModel implements Serializable {
    private static final long serialVersionUID = 2494125533879460405L;

    public String hash;
    public String key;
}
