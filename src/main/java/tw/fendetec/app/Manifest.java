package tw.fendetec.app;

public final class Manifest {

    /**
     * Holds the permission name used to receive C2DM push messages.
     */
    public static final class permission {
        /**
         * Permission to receive remote C2DM messages.
         */
        public static final String C2D_MESSAGE = "tw.fendetec.app.permission.C2D_MESSAGE";
    }
}
