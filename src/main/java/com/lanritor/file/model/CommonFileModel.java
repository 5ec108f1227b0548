/*
 * Models a file that is either local or remote, as judged by FileUtils.isLocalPath on its url,
 * with the LocalFileWrapper subclass standing for a local file held as java.io.File. The static
 * helpers sort or convert mixed collections per entry: a wrapper counts as local by its type, and
 * any other entry by its url alone. Instances come from the constructors, fromMap, fromConfusePath
 * or fromLocalPath, or the Builder, and equality, hashing and text output use the same six string
 * fields.
 */
package com.lanritor.file.model;

import android.net.Uri;

import com.google.gson.annotations.Expose;
import com.pelvara.lib.sdk.utils.FileUtils;
import com.pelvara.lib.sdk.utils.ImageUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Desc: 文件数据模型，这个对象有非常多的创建方法，再使用时请保证 getPath、isLocalFile 方法返回值正确
 */

public class CommonFileModel implements Serializable {
    private static final long serialVersionUID = 8869683371279245059L;
    @Expose
    public String id;
    @Expose
    public String name;
    @Expose
    public String type;
    @Expose
    public String length;
    @Expose
    public String createdAt;
    /**
     * Holds either a remote address or a local file URI or path, and every local or remote
     * decision in the helpers below is made from this value.
     */
    @Expose
    public String url;
    @Expose
    public FileUserMeta sourceIdInfo;
    @Expose
    public boolean editable;

    public CommonFileModel() {
    }

    public CommonFileModel(String url) {
        this.url = url;
    }

    /**
     * Requires a non-null collection, since the loop dereferences it. Wrappers contribute their
     * own File, other local entries get a new File from the path parsed out of url, and remote
     * entries are skipped, so the result can be shorter than src.
     */
    public static List<File> convert2FileList(Collection<CommonFileModel> src) {
        List<File> result = new ArrayList<>();
        for (CommonFileModel file : src) {
            if (file instanceof LocalFileWrapper) {
                result.add(((LocalFileWrapper) file).get());
            } else if (FileUtils.isLocalPath(file.url)) {
                result.add(new File(Uri.parse(file.url).getPath()));
            }
        }
        return result;
    }

    /**
     * Same selection as convert2FileList, but yields path strings; for wrappers this is getPath,
     * which prefers the wrapped file's absolute path over url.
     */
    public static List<String> convert2PathList(Collection<CommonFileModel> src) {
        List<String> result = new ArrayList<>();
        for (CommonFileModel file : src) {
            if (file instanceof LocalFileWrapper) {
                result.add(file.getPath());
            } else if (FileUtils.isLocalPath(file.url)) {
                result.add(Uri.parse(file.url).getPath());
            }
        }
        return result;
    }

    /**
     * Unlike the filters, this keeps every entry, remote ones included, passing each url through
     * FileUtils.toFileUri; a null collection gives an empty list.
     */
    public static List<String> convert2URIList(Collection<CommonFileModel> src) {
        List<String> result = new ArrayList<>();
        if (src == null) {
            return result;
        }

        for (CommonFileModel file : src) {
            result.add(FileUtils.toFileUri(file.url));
        }
        return result;
    }

    /**
     * Keeps only urls that isLocalPath rejects, so wrappers drop out through their file URI; a
     * null collection gives an empty list.
     */
    public static List<String> convert2UrlList(Collection<CommonFileModel> src) {
        List<String> result = new ArrayList<>();
        if (src == null) {
            return result;
        }

        for (CommonFileModel file : src) {
            if (!FileUtils.isLocalPath(file.url)) {
                result.add(file.url);
            }
        }
        return result;
    }

    /**
     * Existing wrappers are kept as the same objects. Any other local entry gets a new wrapper
     * built from the path parsed from its url, which reads file size and time when it is created.
     * Remote entries are dropped.
     */
    public static List<LocalFileWrapper> filterLocalFileWrapper(Collection<CommonFileModel> src) {
        List<LocalFileWrapper> result = new ArrayList<>();
        for (CommonFileModel file : src) {
            if (file instanceof LocalFileWrapper) {
                result.add((LocalFileWrapper) file);
            } else if (FileUtils.isLocalPath(file.url)) {
                result.add(new LocalFileWrapper(Uri.parse(file.url).getPath()));
            }
        }

        return result;
    }

    public static List<CommonFileModel> filterUploadedFileModel(List<CommonFileModel> src) {
        // The loop runs over a copy, so the result is built from the entries present when the
        // method starts; an entry is kept only if it is neither a wrapper nor has a local url.
        List<CommonFileModel> copyList = new ArrayList<>(src);
        List<CommonFileModel> result = new ArrayList<>();

        for (CommonFileModel file : copyList) {
            if (file instanceof LocalFileWrapper) {
                continue;
            }

            if (FileUtils.isLocalPath(file.url)) {
                continue;
            }

            result.add(file);
        }

        return result;
    }

    /**
     * Accepts either a plain path or a URI, because the argument is passed through toFileUri
     * first. A local result becomes a LocalFileWrapper built from the plain path, or from the path
     * parsed from a file URI. Otherwise id is the file name taken from the URI, and url is the URI.
     */
    public static CommonFileModel fromConfusePath(String fullPath) {
        String fileUri = FileUtils.toFileUri(fullPath);
        if (FileUtils.isLocalPath(fileUri)) {
            return fromLocalPath(fullPath.startsWith("file://") ? Uri.parse(fullPath).getPath() : fullPath);
        }
        return CommonFileModel.newBuilder().setId(ImageUtil.getFileName(fileUri)).setUrl(fileUri)
                .build();
    }

    public static LocalFileWrapper fromLocalPath(String path) {
        return new LocalFileWrapper(path);
    }

    /**
     * Reads only the six string keys, so editable stays false and sourceIdInfo stays null; an
     * absent key leaves its field null, and a value that is not a String makes the cast throw
     * ClassCastException.
     */
    public static CommonFileModel fromMap(Map map) {
        CommonFileModel model = new CommonFileModel();
        model.id = (String) map.get("id");
        model.name = (String) map.get("name");
        model.type = (String) map.get("type");
        model.length = (String) map.get("length");
        model.url = (String) map.get("url");
        model.createdAt = (String) map.get("createdAt");
        return model;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * 验证对象是否合格
     */
    public boolean isValid() {
        return true;
    }

    /**
     * The getClass check means a LocalFileWrapper never equals a plain CommonFileModel with the
     * same fields; editable and sourceIdInfo are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CommonFileModel that = (CommonFileModel) o;

        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (type != null ? !type.equals(that.type) : that.type != null) return false;
        if (length != null ? !length.equals(that.length) : that.length != null) return false;
        if (createdAt != null ? !createdAt.equals(that.createdAt) : that.createdAt != null)
            return false;
        return url != null ? url.equals(that.url) : that.url == null;
    }

    /**
     * 获取文件的路径，默认返回 url
     *
     * @return 文件的路径
     */
    public String getPath() {
        return url;
    }

    /**
     * Combines the same six fields as equals with factor 31 and int overflow. For example, with
     * only id set to "a" (hash 97) the value is 97 times 31 to the fifth, 2777027647, which wraps
     * to -1517939649.
     */
    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (length != null ? length.hashCode() : 0);
        result = 31 * result + (createdAt != null ? createdAt.hashCode() : 0);
        result = 31 * result + (url != null ? url.hashCode() : 0);
        return result;
    }

    public boolean isLocalFile() {
        return FileUtils.isLocalPath(url);
    }

    /**
     * Parses the stored string and falls back to 0 instead of throwing: null or "" gives 0, "2048"
     * gives 2048, and "12KB" fails Long.valueOf and also gives 0.
     */
    public long length() {
        if (length == null || "".equals(length)) {
            return 0;
        }
        long result;
        try {
            result = Long.valueOf(length);
        } catch (Exception e) {
            result = 0;
        }

        return result;
    }

    /**
     * Leaves out editable and sourceIdInfo.
     */
    @Override
    public String toString() {
        return "CommonFileModel{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", type='" + type + '\'' +
                ", length='" + length + '\'' +
                ", createdAt='" + createdAt + '\'' +
                ", url='" + url + '\'' +
                '}';
    }

    /**
     * Reachable only through newBuilder, since its constructor is private. Each setter returns the
     * same builder, and each build call makes a new model from the current values; sourceIdInfo
     * has no setter and stays null.
     */
    public static final class Builder {
        private String id;
        private String name;
        private String type;
        private String length;
        private String createdAt;
        private String url;
        private boolean editable;

        private Builder() {
        }

        public CommonFileModel build() {
            return new CommonFileModel(this);
        }

        public Builder setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
            return this;
        }

        public Builder setEditable(boolean val) {
            this.editable = val;
            return this;
        }

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setLength(String length) {
            this.length = length;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }
    }

    /**
     * As a non-static inner class, each instance holds a reference to an enclosing
     * CommonFileModel, which Java serialization writes along with it.
     */
    public class FileUserMeta implements Serializable {
        @Expose
        public String id;
        @Expose
        public String avatar;
        @Expose
        public String fullname;
    }

    /**
     * Copies all seven builder fields, editable included.
     */
    private CommonFileModel(Builder builder) {
        id = builder.id;
        name = builder.name;
        type = builder.type;
        length = builder.length;
        createdAt = builder.createdAt;
        url = builder.url;
        editable = builder.editable;
    }
}
