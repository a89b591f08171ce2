import com.leaf.photo.callerID.R;

/** A caller of R as the app's code uses it: resources named by type and name, styled attributes by index. */
public class ResourceIds {
    public static void main(String[] args) {
        System.out.printf("layout/main_activity = 0x%08x%n", R.layout.main_activity);
        System.out.printf("id/contactName       = 0x%08x%n", R.id.contactName);
        System.out.printf("string/app_name      = 0x%08x%n", R.string.app_name);

        // obtainStyledAttributes(attrs, R.styleable.MapAttrs) returns values in the array's order;
        // the app then reads one by its index constant.
        int zoom = R.styleable.MapAttrs[R.styleable.MapAttrs_cameraZoom];
        System.out.printf("styleable MapAttrs[MapAttrs_cameraZoom] = 0x%08x, attr/cameraZoom = 0x%08x%n",
                zoom, R.attr.cameraZoom);
        if (zoom != R.attr.cameraZoom) {
            throw new AssertionError("MapAttrs_cameraZoom does not index attr/cameraZoom");
        }
    }
}
