/*
 * Holds one process-wide Previewer in a static field, so any code can open previews through
 * whichever implementation was last registered with setPreviewer.
 */
package com.lanritor.file.config;

import android.content.Context;

import com.pelvara.design.widget.AttachmentView.ImageInfo;
import com.lanritor.file.model.CommonFileModel;
import com.lanritor.file.model.FileSource;

import java.util.List;

public class FileConfig {

  /**
   * Stays null until setPreviewer is called, and each later call replaces the instance that every
   * getPreviewer caller receives.
   */
  private static Previewer previewer;

  public static Previewer getPreviewer() {
    return previewer;
  }

  public static void setPreviewer(Previewer previewer) {
    FileConfig.previewer = previewer;
  }

  public interface Previewer {

    void preview(Context context,
                 List<String> pathList,
                 List<ImageInfo> infoList,
                 int position,
                 int mode,
                 String addr,
                 FileSource source,
                 boolean isScanPreviewUrl, boolean editable);

    void previewFile(CommonFileModel fileModel, FileSource source);
  }
}
