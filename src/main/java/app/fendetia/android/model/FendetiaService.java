/*
 * Gson model for a JSON object with a project_info object holding name and age, plus an
 * sdk_version string.
 */
package app.fendetia.android.model;

import com.google.gson.annotations.SerializedName;

public class FendetiaService {

    public static class ProjectInfo {
        public @SerializedName("name") String name;
        public @SerializedName("age") int age;
    }

    public @SerializedName("project_info") ProjectInfo projectInfo;

    public @SerializedName("sdk_version") String sdkVersion;
}
