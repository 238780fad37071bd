/*
 * Keeps a fixed pool of 16 text entries in parallel static arrays indexed by slot. A slot is free
 * when its activeFlags value is -1. init allocates the buffers and the screen-scaled limits, and
 * reset marks every slot free. addEntry hands the first free slot to TextBox.setEntry. Each frame
 * updateAll advances live slots through TextBox and frees expired ones, then drawAll paints the
 * rest.
 */
import javax.microedition.lcdui.Graphics;

/**
 * 对象池
 */
public class ObjectPool{

    static int[] activeFlags=new int[16];
    static int[] lifeTimers=new int[16];
    static int[] xPositions=new int[16];
    static int[] yPositions=new int[16];
    static int[] styles=new int[16];
    static int[] ages=new int[16];
    static StringBuffer[] texts =new StringBuffer[16];//动态分配对象空间
    //------------------------------
    static int[]    counters=new int[16];
    static int[]    hitCounts=new int[16];
    static int[]    slotFlags=new int[16];
    static int[]    speeds=new int[16];
    static long[]    bitMasks=new long[16];
    //-------------------------------
    /*** 当前使用量*/
    static int activeCount;
    /**最大容量*/
    static int maxSlots;
    /***
     * 下标索引
     ****/
    static int nextIndex;
    /*** 池容量*/
    static int sizeLimit;//容量限制


    /**初始化*/
    static void init() {
        // Allocates one buffer per slot with an initial capacity of 64 characters; reset leaves
        // these buffers untouched.
        for (int i =0; i < texts.length; i++){
            /**按长度创建容器(动态分配对象空间)*/
        texts[i]  =new StringBuffer(64);
        }
        TextBox.init();
        activeCount =0;
        maxSlots = ScreenUtil.screenValue(3,3);
        nextIndex =0;
        sizeLimit = ScreenUtil.screenValue(3,4);

    }

    /**重置所有槽位*/
    static void reset(){
        // -1 is the free marker that addEntry, updateAll, releaseInactive and drawAll all test in
        // activeFlags.
        ArrayUtil.fill(activeFlags,-1);
        ArrayUtil.fill(lifeTimers,-1);
        ArrayUtil.fill(xPositions,-1);
        ArrayUtil.fill(yPositions,-1);
        ArrayUtil.fill(styles,-1);
        ArrayUtil.fill(ages,0);

        /*********************************/
        ArrayUtil.fill( counters,0);
        ArrayUtil.fill(bitMasks,0l);
        ArrayUtil.fill(hitCounts,0);
        ArrayUtil.fill(slotFlags,0);
        /***************************************/
    }
    static void releaseInactive(){
        for (int i=0;i<activeFlags.length;i++){
            if (activeFlags[i]!=-1){
                // A negative age or a negative y ends an entry. Its bit mask is cleared as well,
                // so the next occupant of the slot starts with no bits set.
                if (ages[i]<0||yPositions[i]<0){ //计时或y坐标小于0就释放
                    activeFlags[i]=-1;
                    bitMasks[i]=0;
                }
            }
        }
    }
    /***位掩码操作**/

    static void setBit(int slot,int bit){
        // Bits index a 64-bit long, and Java masks a long shift count to its low six bits, so bit
        // 64 acts as bit 0.
        bitMasks[slot]|=(1L<<bit);
    }
    static void clearBit(int slot, int bit){
        bitMasks[slot]&=(~(1L<<bit));
    }
    static boolean testBit(int slot, int bit){
        return (bitMasks[slot]&(1L<<bit))!=0;
    }


    /**在第一个空闲槽位加入条目*/
    static void addEntry(int x, int y, String text, int spare1, int spare2,int style) {
          // The scan starts at slot 0, so the lowest free slot is reused; when all 16 are busy the
          // entry is dropped without notice.
          for (int slot=0;slot<=activeFlags.length - 1;slot++){
            if ( activeFlags[slot] == -1){
                // 初始化这个槽位
                TextBox.setEntry(slot,x, y, -1, text, null, spare1, spare2,style);
               return;//结束循环
            }

        }

    }

    /**更新所有条目*/
    static void updateAll(){
        for (int i=0;i<activeFlags.length;i++){
            if (activeFlags[i]!=-1){
                TextBox.advanceEntry(i);
            }
        }
        // Release runs after the advance, so entries that expired during this frame are freed
        // before drawAll runs.
        releaseInactive();
    }
    static void drawAll(Graphics g ){
        for (int i=0;i<activeFlags.length;i++){
            // Entries with a negative age are skipped even while still flagged active. The clip is
            // reset before each entry so every entry is drawn against the full canvas, and once
            // more after the loop for the caller.
            if (activeFlags[i]!=-1&& ages[i]>=0){
                g.setClip(0, 0, MainCanvas.canvasWidth, MainCanvas.canvasHeight);
                TextBox.drawEntry(g,i);
            }
        }
        g.setClip(0, 0, MainCanvas.canvasWidth, MainCanvas.canvasHeight);
    }

}
