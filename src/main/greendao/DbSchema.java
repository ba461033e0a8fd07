/*
 * Builds a version-7 greenDAO schema of four favourite entities and one compare-list entity, then
 * generates the code into the directory given as the first argument. Each favourite entity gets
 * its shared date, key and name columns from favour() before its own columns.
 */
import org.greenrobot.greendao.generator.DaoGenerator;
import org.greenrobot.greendao.generator.Entity;
import org.greenrobot.greendao.generator.Schema;

/**
 * The database schema (version 7). The build runs this with greenDAO's generator, which writes
 * DaoMaster, DaoSession and the entities with their DAOs into com.syratix.chechengwang.bean.
 * Each entity starts with the date and its key, in the order the repositories construct them.
 */
public class DbSchema {
    public static void main(String[] args) throws Exception {
        Schema schema = new Schema(7, "com.syratix.chechengwang.bean");

        Entity article = favour(schema, "UserArticleFavour");
        article.addStringProperty("typeName");
        article.addStringProperty("imgUrl");
        article.addStringProperty("price");
        // notNull makes these primitive int fields in the generated entity, while the unmarked
        // ones stay nullable objects.
        article.addIntProperty("authorId").notNull();
        article.addIntProperty("artType").notNull();
        article.addStringProperty("authorAvatar");
        article.addStringProperty("authorName");
        article.addStringProperty("remoteId");

        Entity series = favour(schema, "UserSeriesFavour");
        series.addStringProperty("imgUrl");
        series.addStringProperty("price");
        series.addStringProperty("remoteId");

        Entity model = favour(schema, "UserModelFavour");
        model.addStringProperty("typeName");
        model.addStringProperty("imgUrl");
        model.addStringProperty("price");
        model.addStringProperty("remoteId");

        Entity wordOfMouth = favour(schema, "UserWordOfMouthFavour");
        wordOfMouth.addStringProperty("addTime");
        wordOfMouth.addStringProperty("click");
        wordOfMouth.addStringProperty("remoteId");

        Entity compare = schema.addEntity("CompareCarModelEntity");
        // Unlike the favourites, the compare entity puts its key first and has no date column;
        // insertTime is its own timestamp.
        compare.addLongProperty("id").primaryKey();
        compare.addStringProperty("name");
        compare.addStringProperty("imgUrl");
        // notNull gives a primitive boolean, so a row never has an unknown selection state.
        compare.addBooleanProperty("selected").notNull();
        compare.addDateProperty("insertTime");

        // args[0] is the output directory; running without an argument throws
        // ArrayIndexOutOfBoundsException before anything is written.
        new DaoGenerator().generateAll(schema, args[0]);
    }

    /**
     * Adds the entity and its three shared columns in a fixed order, date then the primary key id
     * then name; callers append their own columns after these.
     */
    private static Entity favour(Schema schema, String name) {
        Entity entity = schema.addEntity(name);
        entity.addDateProperty("date");
        entity.addLongProperty("id").primaryKey();
        entity.addStringProperty("name");
        return entity;
    }
}
