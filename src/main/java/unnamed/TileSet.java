/*
 * Slices one image into equal-height tiles stacked vertically and draws a chosen tile through
 * ScaledGraphics.drawRegion. Geometry comes either from ImageBank.frameSizes for a bank index or
 * from explicit counts. The columns value serves as the source width, always read from x 0.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class TileSet {

    private static int[] indices=null;
    public Image image=null;
    public int columns;
    public int rows;
    public int tileHeight;

    static {
        // Runs before any constructor, which reads this index table.
        initIndices();
    }

    //对指定图像列出tileset分块
    public TileSet(int arrIndex){
        Image tmpImage=null;
        if((tmpImage=ImageBank.getImage(arrIndex)) != null){
            this.image=tmpImage;
            // Entry 0 is the region width; entry 1 divided by entry 2 gives the rows, so 32, 64,
            // 16 yields 4 rows 16 high.
            this.columns=ImageBank.frameSizes[arrIndex][indices[0]];
            this.rows=ImageBank.frameSizes[arrIndex][indices[1]]/ImageBank.frameSizes[arrIndex][indices[2]];
            this.tileHeight=ImageBank.frameSizes[arrIndex][indices[2]];
        }
    }

    //索引常量表：0、1、2
    private static void initIndices(){
        indices=new int[3];
        indices[0]=0;
        indices[1]=1;
        indices[2]=2;
    }
    
    //根据指定的列rowIdx,用renderer.drawRegion()把图像指定的区域画上去
    public final void drawTile(int rowIdx,
        int x, int y, int transform, int anchor, ScaledGraphics renderer){
        try{
            if(image==null) return;
            // Rows past the end draw the last tile; negative indices pass through.
            if(rowIdx>=rows) rowIdx=rows-1;
            // Source y is rowIdx times the tile height, so row 3 with tiles 16 high starts at 48.
            renderer.drawRegion(image, indices[(2-2+0)], (rowIdx*tileHeight),
                this.columns, this.tileHeight,
                transform, x, y, anchor);
        }catch(Exception e){}
    }
    

    //这个构造用来构造指定tileset大小的class
    public TileSet(Image tileSetImage, int tileCols, int tileRows){
        if(tileSetImage==null) return;
        this.image=tileSetImage;
        this.columns=tileCols;
        this.rows=tileRows;
        // An image 64 high split into 4 rows gives tiles 16 high.
        this.tileHeight=tileSetImage.getHeight()/tileRows;
        //如果每一块的高度不大于0，则设置为1
        if(this.tileHeight<=0) this.tileHeight=indices[(3-2+0)];
    }
}
