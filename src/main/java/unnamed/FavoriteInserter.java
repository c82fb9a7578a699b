package unnamed;

/**
 * Each instance plays one role, chosen by switching_field. The one role the tree creates is 25,
 * the database error handler of the open helper, which holds no target; the other roles are in
 * FavoriteInserterLibraryRoles.
 */
public final class FavoriteInserter {
    // Selects which role this instance plays; the meaning of target depends on it.
    public final byte switching_field;
    public Object target;

    /**
     * Codes without a case here (0, for example) leave target null.
     */
    public FavoriteInserter(byte b) {
        switching_field = b;
        switch(b){
            case 25:{
                target=null;
            }break;
        }
    }
}
