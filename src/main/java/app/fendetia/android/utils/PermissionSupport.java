package app.fendetia.android.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks and requests a fixed permission set for one activity; hasNeedPermission must run before
 * requestPermission, which reads the list it fills.
 */
public class PermissionSupport {
    private Context context;
    private Activity activity;

    private List permissionList;
    /**
     * Each added permission must also be declared in the manifest.
     */
    private String[] permissions = {
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,

            // 권한 추가 시 여기에!
    };

    /**
     * Request code matched again in permissionResult; it must fit in the lower 16 bits for
     * ActivityCompat.
     */
    private final int MULTIPLE_PERMISSIONS = 1023;

    public PermissionSupport(Activity _activity, Context _context){
        this.activity = _activity;
        this.context = _context;
    }

    /**
     * 권한 요청이 필요한지 체크합니다.
     * @return 권한 요청 필요 여부 (필요:true, 불필요:false)
     */
    public boolean hasNeedPermission(){
        permissionList = new ArrayList<>();
        for(String pm : permissions){
            if(ContextCompat.checkSelfPermission(context, pm)
                    != PackageManager.PERMISSION_GRANTED){
                // 아직 허용되지 않은 권한은 요청 목록에 추가
                permissionList.add(pm);
            }
        }

        return !permissionList.isEmpty();
    }

    /**
     * 권한을 요청합니다.
     */
    public void requestPermission(){
        ActivityCompat.requestPermissions(activity, (String[]) permissionList.toArray(new String[permissionList.size()]),
                MULTIPLE_PERMISSIONS);
    }

    /**
     * 권한 요청에 대한 결과입니다.
     * @param requestCode onRequestPermissionsResult로부터 받은 requestCode입니다.
     * @param permissions onRequestPermissionsResult로부터 받은 permissions입니다.
     * @param grantResults onRequestPermissionsResult로부터 받은 grantResults입니다.
     * @return 권한을 모두 승인받았는지 여부(허용:true, 거부:false)
     */
    public boolean permissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults){
        // Another request code, or an empty result from a cancelled dialog, counts as granted.
        if(requestCode == MULTIPLE_PERMISSIONS && (grantResults.length > 0) ){
            for(int i=0; i<grantResults.length; i++){
                // 거부된 권한이 하나라도 있으면 실패
                if(grantResults[i] == PackageManager.PERMISSION_DENIED){
                    return false;
                }
            }
        }
        // 권한까지 허용된 것 -> 초기작업 계속
        return true;
    }
}
