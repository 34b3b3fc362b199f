-- 古诗词数据：应用自带的诗词库（朝代、作者、分类、丛书、课本、原文、注解、译文、赏析）。
-- 首次使用时由 com.kk.poem.db.PoemQueryHelper 执行本脚本，建成 <StoragePaths.rootDir>dict/poem.db；
-- dictionary.PoemDatabase、db.*、data.db.* 三代查询代码都读这同一个库，stubserver 的推荐接口也读本文件。
PRAGMA user_version = 18;
CREATE TABLE chaodai (_id INTEGER PRIMARY KEY, name TEXT NOT NULL UNIQUE);
CREATE TABLE fenlei (_id INTEGER PRIMARY KEY, name TEXT NOT NULL UNIQUE);
CREATE TABLE congshu (_id INTEGER PRIMARY KEY, name TEXT NOT NULL UNIQUE);
CREATE TABLE keben (_id INTEGER PRIMARY KEY, name TEXT NOT NULL UNIQUE, letter TEXT NOT NULL);
CREATE TABLE zuozhe (_id INTEGER PRIMARY KEY, name TEXT NOT NULL UNIQUE, chaodai TEXT NOT NULL, letter TEXT NOT NULL, jianjie TEXT NOT NULL);
CREATE TABLE poem (_id INTEGER PRIMARY KEY, mingcheng TEXT NOT NULL, zuozhe TEXT NOT NULL, chaodai TEXT NOT NULL, ticai TEXT NOT NULL, zhaiyao TEXT NOT NULL, yuanwen TEXT NOT NULL, yinpin INTEGER NOT NULL DEFAULT 0);
CREATE TABLE poem_tag (poem_id INTEGER NOT NULL, kind TEXT NOT NULL, name TEXT NOT NULL);
CREATE INDEX poem_tag_kind ON poem_tag (kind, name);
CREATE TABLE zhujie (poem_id INTEGER PRIMARY KEY, content TEXT NOT NULL);
CREATE TABLE yiwen (poem_id INTEGER PRIMARY KEY, content TEXT NOT NULL);
CREATE TABLE shangxi (poem_id INTEGER PRIMARY KEY, content TEXT NOT NULL);
INSERT INTO chaodai VALUES (1, '先秦');
INSERT INTO chaodai VALUES (2, '两汉');
INSERT INTO chaodai VALUES (3, '魏晋');
INSERT INTO chaodai VALUES (4, '南北朝');
INSERT INTO chaodai VALUES (5, '唐');
INSERT INTO chaodai VALUES (6, '五代');
INSERT INTO chaodai VALUES (7, '宋');
INSERT INTO chaodai VALUES (8, '元');
INSERT INTO chaodai VALUES (9, '明');
INSERT INTO chaodai VALUES (10, '清');
INSERT INTO fenlei VALUES (1, '写景');
INSERT INTO fenlei VALUES (2, '咏物');
INSERT INTO fenlei VALUES (3, '抒情');
INSERT INTO fenlei VALUES (4, '送别');
INSERT INTO fenlei VALUES (5, '思乡');
INSERT INTO fenlei VALUES (6, '边塞');
INSERT INTO fenlei VALUES (7, '田园');
INSERT INTO fenlei VALUES (8, '爱情');
INSERT INTO fenlei VALUES (9, '怀古');
INSERT INTO fenlei VALUES (10, '哲理');
INSERT INTO fenlei VALUES (11, '爱国');
INSERT INTO fenlei VALUES (12, '节日');
INSERT INTO congshu VALUES (1, '诗经');
INSERT INTO congshu VALUES (2, '乐府诗集');
INSERT INTO congshu VALUES (3, '唐诗三百首');
INSERT INTO congshu VALUES (4, '千家诗');
INSERT INTO congshu VALUES (5, '宋词三百首');
INSERT INTO congshu VALUES (6, '元曲三百首');
INSERT INTO keben VALUES (1, '一年级上册', '一上');
INSERT INTO keben VALUES (2, '一年级下册', '一下');
INSERT INTO keben VALUES (3, '二年级上册', '二上');
INSERT INTO keben VALUES (4, '二年级下册', '二下');
INSERT INTO keben VALUES (5, '三年级上册', '三上');
INSERT INTO keben VALUES (6, '三年级下册', '三下');
INSERT INTO keben VALUES (7, '四年级上册', '四上');
INSERT INTO keben VALUES (8, '五年级上册', '五上');
INSERT INTO keben VALUES (9, '五年级下册', '五下');
INSERT INTO keben VALUES (10, '六年级上册', '六上');
INSERT INTO keben VALUES (11, '六年级下册', '六下');
INSERT INTO keben VALUES (12, '七年级上册', '七上');
INSERT INTO keben VALUES (13, '七年级下册', '七下');
INSERT INTO keben VALUES (14, '八年级上册', '八上');
INSERT INTO keben VALUES (15, '八年级下册', '八下');
INSERT INTO keben VALUES (16, '九年级上册', '九上');
INSERT INTO keben VALUES (17, '九年级下册', '九下');
INSERT INTO zuozhe VALUES (1, '佚名', '历代', 'Y', '作者姓名已不可考的作品统称佚名。《诗经》、汉乐府与北朝民歌中的许多名篇都出自无名作者之手，多为民间歌谣，经采集整理后流传下来。');
INSERT INTO zuozhe VALUES (2, '曹操', '魏晋', 'C', '曹操（155—220），字孟德，沛国谯（今安徽亳州）人。东汉末年政治家、军事家、诗人，建安文学的开创者之一。其诗多用乐府旧题写时事，气魄雄伟，慷慨悲凉。');
INSERT INTO zuozhe VALUES (3, '陶渊明', '魏晋', 'T', '陶渊明（约365—427），名潜，字元亮，浔阳柴桑（今江西九江）人。东晋诗人，曾任彭泽令，不愿为五斗米折腰，辞官归隐。被誉为“古今隐逸诗人之宗”，开创田园诗一派。');
INSERT INTO zuozhe VALUES (4, '骆宾王', '唐', 'L', '骆宾王（约619—约687），婺州义乌（今属浙江）人。与王勃、杨炯、卢照邻并称“初唐四杰”。相传七岁能诗，《咏鹅》即其少作。');
INSERT INTO zuozhe VALUES (5, '贺知章', '唐', 'H', '贺知章（约659—约744），字季真，自号四明狂客，越州永兴（今浙江杭州萧山）人。盛唐诗人、书法家，为人旷达不羁，诗风清新潇洒。');
INSERT INTO zuozhe VALUES (6, '王之涣', '唐', 'W', '王之涣（688—742），字季凌，绛郡（今山西新绛）人。盛唐边塞诗人，诗多被当时乐工谱曲传唱，今存诗仅六首，《登鹳雀楼》《凉州词》最为著名。');
INSERT INTO zuozhe VALUES (7, '孟浩然', '唐', 'M', '孟浩然（689—740），名浩，字浩然，襄州襄阳（今湖北襄阳）人。盛唐山水田园诗派代表，与王维并称“王孟”，诗风清淡自然。');
INSERT INTO zuozhe VALUES (8, '王昌龄', '唐', 'W', '王昌龄（约698—约757），字少伯，京兆长安人。盛唐诗人，尤擅七言绝句，被誉为“七绝圣手”，边塞诗雄浑豪迈。');
INSERT INTO zuozhe VALUES (9, '王翰', '唐', 'W', '王翰，字子羽，并州晋阳（今山西太原）人。盛唐诗人，性情豪放，其《凉州词》是唐代边塞诗的名篇。');
INSERT INTO zuozhe VALUES (10, '李白', '唐', 'L', '李白（701—762），字太白，号青莲居士，祖籍陇西成纪。唐代伟大的浪漫主义诗人，被后人誉为“诗仙”，与杜甫并称“李杜”。其诗想象奇特，豪放飘逸，语言明快自然。');
INSERT INTO zuozhe VALUES (11, '王维', '唐', 'W', '王维（701—761），字摩诘，河东蒲州（今山西永济）人。盛唐山水田园诗派代表，精通诗、书、画、音乐，苏轼称其“诗中有画，画中有诗”，人称“诗佛”。');
INSERT INTO zuozhe VALUES (12, '杜甫', '唐', 'D', '杜甫（712—770），字子美，自号少陵野老，河南巩县人。唐代伟大的现实主义诗人，被尊为“诗圣”，其诗深刻反映社会现实，被称为“诗史”。');
INSERT INTO zuozhe VALUES (13, '张继', '唐', 'Z', '张继，字懿孙，襄州（今湖北襄阳）人。唐代诗人，天宝年间进士，诗作不多，以《枫桥夜泊》传世。');
INSERT INTO zuozhe VALUES (14, '孟郊', '唐', 'M', '孟郊（751—814），字东野，湖州武康（今浙江德清）人。中唐诗人，与贾岛并称“郊寒岛瘦”，诗多写世态炎凉与自身困顿。');
INSERT INTO zuozhe VALUES (15, '刘禹锡', '唐', 'L', '刘禹锡（772—842），字梦得，洛阳人。中唐诗人、哲学家，诗风豪健，被白居易称为“诗豪”，咏史怀古之作尤为精警。');
INSERT INTO zuozhe VALUES (16, '白居易', '唐', 'B', '白居易（772—846），字乐天，号香山居士，祖籍太原。唐代现实主义诗人，倡导新乐府运动，诗歌语言通俗易懂，有“诗魔”“诗王”之称。');
INSERT INTO zuozhe VALUES (17, '李绅', '唐', 'L', '李绅（772—846），字公垂，润州无锡人。中唐诗人，曾任宰相，与白居易、元稹交好，参与新乐府运动，《悯农》二首流传最广。');
INSERT INTO zuozhe VALUES (18, '柳宗元', '唐', 'L', '柳宗元（773—819），字子厚，河东（今山西永济）人，世称“柳河东”。唐代文学家、思想家，唐宋八大家之一，与韩愈共同倡导古文运动。');
INSERT INTO zuozhe VALUES (19, '杜牧', '唐', 'D', '杜牧（803—约852），字牧之，号樊川居士，京兆万年（今陕西西安）人。晚唐杰出诗人，尤擅七言绝句，与李商隐并称“小李杜”。');
INSERT INTO zuozhe VALUES (20, '李商隐', '唐', 'L', '李商隐（约813—约858），字义山，号玉谿生，怀州河内（今河南沁阳）人。晚唐诗人，诗构思新奇，风格秾丽，无题诗尤为著名。');
INSERT INTO zuozhe VALUES (21, '李煜', '五代', 'L', '李煜（937—978），字重光，南唐最后一位国君，世称李后主。精书画，通音律，亡国后的词作感慨深沉，被称为“千古词帝”。');
INSERT INTO zuozhe VALUES (22, '范仲淹', '宋', 'F', '范仲淹（989—1052），字希文，苏州吴县人。北宋政治家、文学家，主持“庆历新政”。其“先天下之忧而忧，后天下之乐而乐”的名句传颂千古。');
INSERT INTO zuozhe VALUES (23, '晏殊', '宋', 'Y', '晏殊（991—1055），字同叔，抚州临川人。北宋宰相、词人，其词温润秀洁，语言婉丽，与其子晏几道并称“大晏”“小晏”。');
INSERT INTO zuozhe VALUES (24, '王安石', '宋', 'W', '王安石（1021—1086），字介甫，号半山，抚州临川人。北宋政治家、文学家，主持熙宁变法，唐宋八大家之一，诗风遒劲清新。');
INSERT INTO zuozhe VALUES (25, '苏轼', '宋', 'S', '苏轼（1037—1101），字子瞻，号东坡居士，眉州眉山人。北宋文学家、书画家，唐宋八大家之一。其词开豪放一派，与辛弃疾并称“苏辛”。');
INSERT INTO zuozhe VALUES (26, '李清照', '宋', 'L', '李清照（1084—约1155），号易安居士，济南章丘人。宋代女词人，婉约词派代表，有“千古第一才女”之称，前期词清新明快，后期词凄婉哀伤。');
INSERT INTO zuozhe VALUES (27, '陆游', '宋', 'L', '陆游（1125—1210），字务观，号放翁，越州山阴（今浙江绍兴）人。南宋爱国诗人，一生创作诗歌近万首，作品洋溢着收复失地的爱国热情。');
INSERT INTO zuozhe VALUES (28, '杨万里', '宋', 'Y', '杨万里（1127—1206），字廷秀，号诚斋，吉州吉水人。南宋诗人，与陆游、范成大、尤袤并称“中兴四大诗人”，诗风活泼自然，称“诚斋体”。');
INSERT INTO zuozhe VALUES (29, '朱熹', '宋', 'Z', '朱熹（1130—1200），字元晦，号晦庵，徽州婺源人。南宋理学家、教育家，集理学之大成，诗作常寓哲理于景物之中。');
INSERT INTO zuozhe VALUES (30, '辛弃疾', '宋', 'X', '辛弃疾（1140—1207），字幼安，号稼轩，历城（今山东济南）人。南宋豪放派词人、将领，词作多抒写爱国情怀，与苏轼并称“苏辛”。');
INSERT INTO zuozhe VALUES (31, '马致远', '元', 'M', '马致远（约1250—约1321），号东篱，大都（今北京）人。元代戏曲作家、散曲家，“元曲四大家”之一，《天净沙·秋思》被誉为“秋思之祖”。');
INSERT INTO zuozhe VALUES (32, '于谦', '明', 'Y', '于谦（1398—1457），字廷益，号节庵，钱塘（今浙江杭州）人。明代名臣、民族英雄，土木堡之变后领导北京保卫战，为官清廉刚正。');
INSERT INTO zuozhe VALUES (33, '郑燮', '清', 'Z', '郑燮（1693—1765），字克柔，号板桥，江苏兴化人。清代书画家、文学家，“扬州八怪”之一，擅画兰竹，诗书画均有特色。');
INSERT INTO zuozhe VALUES (34, '龚自珍', '清', 'G', '龚自珍（1792—1841），字璱人，号定盦，浙江仁和（今杭州）人。清代思想家、诗人，主张改革，诗文奇肆，开一代风气。');
INSERT INTO poem VALUES (1, '静夜思', '李白', '唐', '五言绝句', '床前明月光，疑是地上霜。', '床前明月光，疑是地上霜。
举头望明月，低头思故乡。', 1);
INSERT INTO poem_tag VALUES (1, 'fenlei', '思乡');
INSERT INTO poem_tag VALUES (1, 'congshu', '唐诗三百首');
INSERT INTO poem_tag VALUES (1, 'keben', '一年级下册');
INSERT INTO zhujie VALUES (1, '①静夜思：静静的夜里产生的思绪。
②床：一说指井栏，一说指坐卧的器具。
③疑：好像。
④举头：抬头。');
INSERT INTO yiwen VALUES (1, '明亮的月光洒在床前，好像地上泛起了一层白霜。我禁不住抬起头来，看那天窗外空中的一轮明月，不由得低头沉思，想起远方的家乡。');
INSERT INTO shangxi VALUES (1, '这首诗写远客思乡之情。诗人借“月光”与“霜”的比喻点出秋夜的清冷，再以“举头”“低头”两个动作，把望月与思乡自然地连在一起。语言浅白如话，却意味深长，千百年来广为传诵。');
INSERT INTO poem VALUES (2, '春晓', '孟浩然', '唐', '五言绝句', '春眠不觉晓，处处闻啼鸟。', '春眠不觉晓，处处闻啼鸟。
夜来风雨声，花落知多少。', 1);
INSERT INTO poem_tag VALUES (2, 'fenlei', '写景');
INSERT INTO poem_tag VALUES (2, 'congshu', '唐诗三百首');
INSERT INTO poem_tag VALUES (2, 'keben', '一年级下册');
INSERT INTO zhujie VALUES (2, '①晓：天刚亮的时候。
②不觉晓：不知不觉天就亮了。
③闻：听见。
④啼鸟：鸟的啼叫声。');
INSERT INTO yiwen VALUES (2, '春天睡得香甜，不知不觉天就亮了，到处都能听见小鸟的鸣叫声。回想昨天夜里风声雨声一直不断，不知道有多少花儿被打落了。');
INSERT INTO shangxi VALUES (2, '诗人抓住春天早晨刚醒时的一瞬间，由听觉写春景：鸟啼声声，风雨潇潇，落花几许。全诗不着一个“惜”字，却处处透出对春天的喜爱与怜惜，语言平易而韵味无穷。');
INSERT INTO poem VALUES (3, '咏鹅', '骆宾王', '唐', '古体诗', '鹅，鹅，鹅，曲项向天歌。', '鹅，鹅，鹅，曲项向天歌。
白毛浮绿水，红掌拨清波。', 1);
INSERT INTO poem_tag VALUES (3, 'fenlei', '咏物');
INSERT INTO poem_tag VALUES (3, 'keben', '一年级上册');
INSERT INTO zhujie VALUES (3, '①曲项：弯着脖子。
②歌：长鸣。
③拨：划动。');
INSERT INTO yiwen VALUES (3, '“鹅，鹅，鹅！”一群白鹅弯着脖子朝天欢叫。洁白的羽毛漂浮在碧绿的水面上，红红的脚掌拨动着清清的水波。');
INSERT INTO shangxi VALUES (3, '相传这是骆宾王七岁时所作。首句三个“鹅”字模拟鹅的叫声，接着从形、色、动作几方面写鹅戏水，白、绿、红、清色彩鲜明，声形兼备，充满童趣。');
INSERT INTO poem VALUES (4, '悯农·其二', '李绅', '唐', '五言古诗', '锄禾日当午，汗滴禾下土。', '锄禾日当午，汗滴禾下土。
谁知盘中餐，粒粒皆辛苦。', 0);
INSERT INTO poem_tag VALUES (4, 'fenlei', '田园');
INSERT INTO poem_tag VALUES (4, 'keben', '一年级上册');
INSERT INTO zhujie VALUES (4, '①悯：怜悯，同情。
②锄禾：给禾苗锄草松土。
③日当午：太阳正在头顶，指正午。
④餐：一作“飧”，熟食。');
INSERT INTO yiwen VALUES (4, '农民在正午烈日的暴晒下锄禾，汗水从身上滴落在禾苗下的泥土里。又有谁知道盘中的饭食，每一粒都饱含着农民的辛劳？');
INSERT INTO shangxi VALUES (4, '诗歌选取农民烈日下劳作的典型场景，以“汗滴禾下土”的细节写出劳动的艰辛，末两句以反问作结，语重心长，告诫人们珍惜粮食、尊重劳动。');
INSERT INTO poem VALUES (5, '登鹳雀楼', '王之涣', '唐', '五言绝句', '白日依山尽，黄河入海流。', '白日依山尽，黄河入海流。
欲穷千里目，更上一层楼。', 1);
INSERT INTO poem_tag VALUES (5, 'fenlei', '写景');
INSERT INTO poem_tag VALUES (5, 'fenlei', '哲理');
INSERT INTO poem_tag VALUES (5, 'congshu', '唐诗三百首');
INSERT INTO poem_tag VALUES (5, 'keben', '二年级上册');
INSERT INTO zhujie VALUES (5, '①鹳雀楼：旧址在山西永济，因常有鹳雀栖息而得名。
②依：依傍。
③尽：消失。
④穷：尽，使达到极点。');
INSERT INTO yiwen VALUES (5, '夕阳依傍着山峦慢慢沉落，滔滔黄河朝着大海汹涌奔流。想要看到千里之外的风光，那就要再登上更高的一层城楼。');
INSERT INTO shangxi VALUES (5, '前两句写登楼所见，视野开阔，气势雄浑；后两句即景生理，寓哲理于叙事之中：只有站得更高，才能看得更远。全诗对仗工整，意境高远，是五言绝句的压卷之作之一。');
INSERT INTO poem VALUES (6, '望庐山瀑布', '李白', '唐', '七言绝句', '日照香炉生紫烟，遥看瀑布挂前川。', '日照香炉生紫烟，遥看瀑布挂前川。
飞流直下三千尺，疑是银河落九天。', 1);
INSERT INTO poem_tag VALUES (6, 'fenlei', '写景');
INSERT INTO poem_tag VALUES (6, 'congshu', '千家诗');
INSERT INTO poem_tag VALUES (6, 'keben', '二年级上册');
INSERT INTO zhujie VALUES (6, '①香炉：指庐山香炉峰。
②紫烟：日光照射下的云雾呈现紫色。
③川：河流，这里指瀑布。
④九天：古人认为天有九重，九天指天的最高处。');
INSERT INTO yiwen VALUES (6, '太阳照射下的香炉峰升起紫色的烟霞，远远望去，瀑布像一条白练挂在山前。瀑布飞流直泻三千尺，让人怀疑是银河从九天落了下来。');
INSERT INTO shangxi VALUES (6, '诗人以极度夸张和奇特的想象描绘庐山瀑布的壮美。“挂”字化动为静，“飞流直下”又化静为动，末句以银河作比，气势磅礴，充分体现了李白浪漫主义的诗风。');
INSERT INTO poem VALUES (7, '江雪', '柳宗元', '唐', '五言绝句', '千山鸟飞绝，万径人踪灭。', '千山鸟飞绝，万径人踪灭。
孤舟蓑笠翁，独钓寒江雪。', 0);
INSERT INTO poem_tag VALUES (7, 'fenlei', '写景');
INSERT INTO poem_tag VALUES (7, 'congshu', '唐诗三百首');
INSERT INTO poem_tag VALUES (7, 'keben', '二年级上册');
INSERT INTO zhujie VALUES (7, '①绝：消失。
②万径：千万条小路。
③人踪：人的踪迹。
④蓑笠：蓑衣和斗笠。');
INSERT INTO yiwen VALUES (7, '所有的山上都看不到飞鸟，所有的小路上都不见人的踪迹。江上一只孤零零的小船上，一位披蓑戴笠的老翁，独自在大雪覆盖的寒冷江面上垂钓。');
INSERT INTO shangxi VALUES (7, '前两句以“千山”“万径”的广阔衬托“鸟飞绝”“人踪灭”的寂静；后两句聚焦于孤舟独钓的老翁。大与小、动与静相互映衬，借清冷孤寂之景，寄托诗人被贬后清高孤傲的情怀。');
INSERT INTO poem VALUES (8, '绝句', '杜甫', '唐', '七言绝句', '两个黄鹂鸣翠柳，一行白鹭上青天。', '两个黄鹂鸣翠柳，一行白鹭上青天。
窗含西岭千秋雪，门泊东吴万里船。', 1);
INSERT INTO poem_tag VALUES (8, 'fenlei', '写景');
INSERT INTO poem_tag VALUES (8, 'congshu', '千家诗');
INSERT INTO poem_tag VALUES (8, 'keben', '二年级下册');
INSERT INTO zhujie VALUES (8, '①西岭：西岭雪山，在成都西边。
②千秋雪：常年不化的积雪。
③泊：停泊。
④东吴：古时吴国的领地，今江苏一带。');
INSERT INTO yiwen VALUES (8, '两只黄鹂在翠绿的柳枝间鸣叫，一行白鹭飞向蔚蓝的天空。坐在窗前可以望见西岭上常年不化的积雪，门前停泊着从东吴远道而来的船只。');
INSERT INTO shangxi VALUES (8, '全诗四句各写一景，两两对仗：黄、翠、白、青色彩明丽，有声有色，远近结合，构成一幅生机勃勃的春景图，表现出诗人安居草堂时的愉悦心情。');
INSERT INTO poem VALUES (9, '咏柳', '贺知章', '唐', '七言绝句', '碧玉妆成一树高，万条垂下绿丝绦。', '碧玉妆成一树高，万条垂下绿丝绦。
不知细叶谁裁出，二月春风似剪刀。', 1);
INSERT INTO poem_tag VALUES (9, 'fenlei', '咏物');
INSERT INTO poem_tag VALUES (9, 'congshu', '千家诗');
INSERT INTO poem_tag VALUES (9, 'keben', '二年级下册');
INSERT INTO zhujie VALUES (9, '①碧玉：碧绿色的玉，比喻柳叶的颜色。
②妆：装饰，打扮。
③丝绦：丝线编成的带子，比喻柳条。');
INSERT INTO yiwen VALUES (9, '高高的柳树像用碧玉装扮而成，千万条柳枝垂下来，好像绿色的丝带。不知道这细细的柳叶是谁裁剪出来的？原来是二月里似剪刀一般的春风。');
INSERT INTO shangxi VALUES (9, '诗人以碧玉比柳树，以丝绦比柳条，又以剪刀比春风，比喻新颖贴切。设问句“不知细叶谁裁出”把无形的春风写得可感可触，赞美了春天的创造力。');
INSERT INTO poem VALUES (10, '赠汪伦', '李白', '唐', '七言绝句', '李白乘舟将欲行，忽闻岸上踏歌声。', '李白乘舟将欲行，忽闻岸上踏歌声。
桃花潭水深千尺，不及汪伦送我情。', 0);
INSERT INTO poem_tag VALUES (10, 'fenlei', '送别');
INSERT INTO poem_tag VALUES (10, 'congshu', '唐诗三百首');
INSERT INTO poem_tag VALUES (10, 'keben', '三年级下册');
INSERT INTO zhujie VALUES (10, '①汪伦：李白游泾县桃花潭时结识的朋友。
②踏歌：一边唱歌一边用脚踏地打拍子。
③桃花潭：在今安徽泾县。');
INSERT INTO yiwen VALUES (10, '我乘上小船正要出发，忽然听到岸上传来踏歌的声音。即使桃花潭水有千尺那么深，也比不上汪伦送别我的情谊深。');
INSERT INTO shangxi VALUES (10, '诗人直呼自己和友人的名字，显得真率亲切。末两句以潭水之深比友情之深，化无形为有形，比物而不用“如”“似”，更显情深意长。');
INSERT INTO poem VALUES (11, '九月九日忆山东兄弟', '王维', '唐', '七言绝句', '独在异乡为异客，每逢佳节倍思亲。', '独在异乡为异客，每逢佳节倍思亲。
遥知兄弟登高处，遍插茱萸少一人。', 0);
INSERT INTO poem_tag VALUES (11, 'fenlei', '思乡');
INSERT INTO poem_tag VALUES (11, 'fenlei', '节日');
INSERT INTO poem_tag VALUES (11, 'congshu', '唐诗三百首');
INSERT INTO poem_tag VALUES (11, 'keben', '三年级上册');
INSERT INTO zhujie VALUES (11, '①九月九日：即重阳节。
②山东：指华山以东，王维的家乡蒲州在华山东边。
③登高：重阳节有登高的风俗。
④茱萸：一种香草，古人重阳节插戴以避邪。');
INSERT INTO yiwen VALUES (11, '独自一人在外乡作客，每到节日就更加思念亲人。远远想到兄弟们今天登高的时候，大家都插戴着茱萸，却唯独少了我一个。');
INSERT INTO shangxi VALUES (11, '这是王维十七岁时的作品。“每逢佳节倍思亲”道出了普遍的人情，成为千古名句。后两句不直说自己想念兄弟，反说兄弟们想念自己，构思曲折，情意更深。');
INSERT INTO poem VALUES (12, '山行', '杜牧', '唐', '七言绝句', '远上寒山石径斜，白云生处有人家。', '远上寒山石径斜，白云生处有人家。
停车坐爱枫林晚，霜叶红于二月花。', 1);
INSERT INTO poem_tag VALUES (12, 'fenlei', '写景');
INSERT INTO poem_tag VALUES (12, 'congshu', '千家诗');
INSERT INTO poem_tag VALUES (12, 'keben', '三年级上册');
INSERT INTO zhujie VALUES (12, '①寒山：深秋时节的山。
②径：小路。
③斜：倾斜，一说读xiá。
④坐：因为。');
INSERT INTO yiwen VALUES (12, '沿着弯弯曲曲的石头小路向远处的深秋山上走去，在白云升腾的地方有几户人家。停下车来是因为喜爱傍晚的枫林，经霜的枫叶比二月里的春花还要红艳。');
INSERT INTO shangxi VALUES (12, '诗人描绘了一幅山林秋色图。前两句写远景，后两句写近景，“霜叶红于二月花”一句把秋景写得比春景更有生机，一反悲秋的传统，表现出诗人豪爽向上的精神。');
INSERT INTO poem VALUES (13, '饮湖上初晴后雨', '苏轼', '宋', '七言绝句', '水光潋滟晴方好，山色空蒙雨亦奇。', '水光潋滟晴方好，山色空蒙雨亦奇。
欲把西湖比西子，淡妆浓抹总相宜。', 0);
INSERT INTO poem_tag VALUES (13, 'fenlei', '写景');
INSERT INTO poem_tag VALUES (13, 'congshu', '千家诗');
INSERT INTO poem_tag VALUES (13, 'keben', '三年级上册');
INSERT INTO zhujie VALUES (13, '①潋滟：水波荡漾、波光闪动的样子。
②方好：正好。
③空蒙：云雾迷茫的样子。
④西子：西施，春秋时越国的美女。');
INSERT INTO yiwen VALUES (13, '晴天里西湖水波荡漾，在阳光照耀下光彩熠熠，风景正好；雨天里山色朦胧，别有一番奇妙。如果把西湖比作美女西施，那么无论淡妆还是浓妆都总是那么合适。');
INSERT INTO shangxi VALUES (13, '前两句分写晴、雨两种西湖景色，后两句以西施比西湖，不写具体景物，而写西湖的神韵，比喻新颖贴切，被誉为描写西湖的绝唱。');
INSERT INTO poem VALUES (14, '清明', '杜牧', '唐', '七言绝句', '清明时节雨纷纷，路上行人欲断魂。', '清明时节雨纷纷，路上行人欲断魂。
借问酒家何处有，牧童遥指杏花村。', 1);
INSERT INTO poem_tag VALUES (14, 'fenlei', '节日');
INSERT INTO poem_tag VALUES (14, 'congshu', '千家诗');
INSERT INTO poem_tag VALUES (14, 'keben', '三年级下册');
INSERT INTO zhujie VALUES (14, '①清明：二十四节气之一，有扫墓祭祖的习俗。
②纷纷：形容多。
③欲断魂：形容伤感极深。
④借问：请问。');
INSERT INTO yiwen VALUES (14, '清明节这天细雨纷纷，路上赶路的行人个个心情愁苦，神情凄迷。向人打听哪里有酒家可以歇脚解愁，牧童用手指了指远处的杏花村。');
INSERT INTO shangxi VALUES (14, '诗歌写清明时节细雨中行人的愁绪。前两句写景与人，气氛凄迷；后两句一问一指，画面由暗转明，富有情趣，余味不尽。');
INSERT INTO poem VALUES (15, '元日', '王安石', '宋', '七言绝句', '爆竹声中一岁除，春风送暖入屠苏。', '爆竹声中一岁除，春风送暖入屠苏。
千门万户曈曈日，总把新桃换旧符。', 0);
INSERT INTO poem_tag VALUES (15, 'fenlei', '节日');
INSERT INTO poem_tag VALUES (15, 'congshu', '千家诗');
INSERT INTO poem_tag VALUES (15, 'keben', '三年级下册');
INSERT INTO zhujie VALUES (15, '①元日：农历正月初一，即春节。
②一岁除：一年过去了。
③屠苏：屠苏酒，古代风俗，元日饮屠苏酒。
④曈曈：日出时光亮的样子。
⑤桃：桃符，古代挂在门上的桃木板，用以避邪。');
INSERT INTO yiwen VALUES (15, '在阵阵爆竹声中旧的一年过去了，温暖的春风吹来，人们欢饮屠苏酒。初升的太阳照耀着千家万户，人们都把旧的桃符换成了新的桃符。');
INSERT INTO shangxi VALUES (15, '诗歌描写春节热闹、欢乐和万象更新的景象。诗人借“新桃换旧符”寄寓除旧布新的政治抱负，表现出推行新法的信心。');
INSERT INTO poem VALUES (16, '出塞', '王昌龄', '唐', '七言绝句', '秦时明月汉时关，万里长征人未还。', '秦时明月汉时关，万里长征人未还。
但使龙城飞将在，不教胡马度阴山。', 1);
INSERT INTO poem_tag VALUES (16, 'fenlei', '边塞');
INSERT INTO poem_tag VALUES (16, 'congshu', '唐诗三百首');
INSERT INTO poem_tag VALUES (16, 'keben', '四年级上册');
INSERT INTO zhujie VALUES (16, '①秦时明月汉时关：秦汉时的明月，秦汉时的边关，互文见义。
②但使：只要。
③龙城飞将：指汉代名将李广，匈奴称他为“飞将军”。
④阴山：在今内蒙古中部。');
INSERT INTO yiwen VALUES (16, '依旧是秦汉时的明月和边关，到万里之外征战的将士至今还没有回来。只要有像李广那样的飞将军镇守边关，就不会让敌人的战马越过阴山。');
INSERT INTO shangxi VALUES (16, '首句以互文手法把历史与现实相连，意境雄浑苍茫；次句写征人未还的悲哀；后两句借怀念名将表达对安定边疆的渴望。被明人誉为唐人七绝的压卷之作。');
INSERT INTO poem VALUES (17, '凉州词', '王翰', '唐', '七言绝句', '葡萄美酒夜光杯，欲饮琵琶马上催。', '葡萄美酒夜光杯，欲饮琵琶马上催。
醉卧沙场君莫笑，古来征战几人回？', 0);
INSERT INTO poem_tag VALUES (17, 'fenlei', '边塞');
INSERT INTO poem_tag VALUES (17, 'congshu', '唐诗三百首');
INSERT INTO poem_tag VALUES (17, 'keben', '四年级上册');
INSERT INTO zhujie VALUES (17, '①凉州词：唐代乐府曲名。
②夜光杯：用白玉制成的酒杯，光可照明。
③催：催人出发，一说指奏乐助兴。
④沙场：平坦空旷的沙地，古时常指战场。');
INSERT INTO yiwen VALUES (17, '酒宴上甘醇的葡萄美酒盛满在精美的夜光杯中，正要畅饮时，马上传来琵琶声催人出征。如果醉卧在战场上，请你不要笑话，自古以来出外征战的人有几个能平安回来？');
INSERT INTO shangxi VALUES (17, '诗歌描写出征前将士们开怀痛饮的场面，既有豪放旷达的气概，又隐含对战争残酷的感慨，悲壮之情寓于豪语之中。');
INSERT INTO poem VALUES (18, '题西林壁', '苏轼', '宋', '七言绝句', '横看成岭侧成峰，远近高低各不同。', '横看成岭侧成峰，远近高低各不同。
不识庐山真面目，只缘身在此山中。', 0);
INSERT INTO poem_tag VALUES (18, 'fenlei', '哲理');
INSERT INTO poem_tag VALUES (18, 'keben', '四年级上册');
INSERT INTO zhujie VALUES (18, '①题西林壁：写在西林寺的墙壁上。西林寺在庐山西麓。
②横看：从正面看。
③缘：因为。');
INSERT INTO yiwen VALUES (18, '从正面看庐山是连绵的山岭，从侧面看是高耸的山峰，从远处、近处、高处、低处看，庐山呈现出各种不同的样子。之所以认不清庐山真正的面目，是因为自己身处在庐山之中。');
INSERT INTO shangxi VALUES (18, '诗人由游山所见悟出深刻的道理：观察事物的角度不同，得出的结论也不同；要认清事物的真相，必须跳出局限，全面客观地看问题。即景说理，自然贴切。');
INSERT INTO poem VALUES (19, '黄鹤楼送孟浩然之广陵', '李白', '唐', '七言绝句', '故人西辞黄鹤楼，烟花三月下扬州。', '故人西辞黄鹤楼，烟花三月下扬州。
孤帆远影碧空尽，唯见长江天际流。', 1);
INSERT INTO poem_tag VALUES (19, 'fenlei', '送别');
INSERT INTO poem_tag VALUES (19, 'congshu', '唐诗三百首');
INSERT INTO poem_tag VALUES (19, 'keben', '四年级上册');
INSERT INTO zhujie VALUES (19, '①黄鹤楼：故址在今湖北武汉蛇山。
②之：往，到。
③广陵：即扬州。
④烟花：形容柳絮如烟、鲜花似锦的春景。
⑤碧空尽：消失在碧蓝的天际。');
INSERT INTO yiwen VALUES (19, '老朋友在西边的黄鹤楼向我辞别，在柳絮如烟、繁花似锦的三月去往扬州。他的孤船帆影渐渐消失在碧空尽头，只看见滚滚长江向天边奔流。');
INSERT INTO shangxi VALUES (19, '诗人寓离情于写景之中。后两句写目送孤帆远去，直到帆影消失仍伫立江边，一片深情尽在不言之中。意境开阔，情致深长。');
INSERT INTO poem VALUES (20, '枫桥夜泊', '张继', '唐', '七言绝句', '月落乌啼霜满天，江枫渔火对愁眠。', '月落乌啼霜满天，江枫渔火对愁眠。
姑苏城外寒山寺，夜半钟声到客船。', 1);
INSERT INTO poem_tag VALUES (20, 'fenlei', '思乡');
INSERT INTO poem_tag VALUES (20, 'congshu', '唐诗三百首');
INSERT INTO poem_tag VALUES (20, 'keben', '五年级上册');
INSERT INTO zhujie VALUES (20, '①枫桥：在今江苏苏州西郊。
②乌啼：乌鸦啼叫。
③渔火：渔船上的灯火。
④姑苏：苏州的别称。
⑤寒山寺：在枫桥附近的一座寺院。');
INSERT INTO yiwen VALUES (20, '月亮已落下，乌鸦啼叫，寒气满天，对着江边的枫树和点点渔火，我满怀忧愁难以入眠。姑苏城外那寂寞清静的寒山寺，半夜里敲响的钟声传到了我乘坐的客船。');
INSERT INTO shangxi VALUES (20, '诗人抓住夜泊时的所见所闻，以月落、乌啼、霜天、江枫、渔火、钟声构成一幅秋夜羁旅图，景中寓情，把旅人的孤寂愁思写得深切动人。');
INSERT INTO poem VALUES (21, '山居秋暝', '王维', '唐', '五言律诗', '空山新雨后，天气晚来秋。', '空山新雨后，天气晚来秋。
明月松间照，清泉石上流。
竹喧归浣女，莲动下渔舟。
随意春芳歇，王孙自可留。', 1);
INSERT INTO poem_tag VALUES (21, 'fenlei', '田园');
INSERT INTO poem_tag VALUES (21, 'congshu', '唐诗三百首');
INSERT INTO poem_tag VALUES (21, 'keben', '五年级上册');
INSERT INTO zhujie VALUES (21, '①暝：日落，天色将晚。
②空山：空旷、幽静的山野。
③竹喧：竹林中笑语喧哗。
④浣女：洗衣服的女子。
⑤随意：任凭。
⑥春芳歇：春天的花草凋谢了。');
INSERT INTO yiwen VALUES (21, '空旷的群山沐浴了一场新雨，夜晚降临，使人感到已是初秋。皎皎明月从松隙间洒下清光，清清泉水在山石上淌流。竹林喧响知是洗衣姑娘归来，莲叶轻摇想是渔舟顺流而下。任凭春天的芳华消歇吧，秋景依然值得留恋。');
INSERT INTO shangxi VALUES (21, '诗歌描绘秋日傍晚雨后山村的旖旎风光和山居村民的淳朴风尚。写景动静结合，有声有色，“明月松间照，清泉石上流”尤为传神，体现了“诗中有画”的特色，寄托了诗人对隐居生活的向往。');
INSERT INTO poem VALUES (22, '示儿', '陆游', '宋', '七言绝句', '死去元知万事空，但悲不见九州同。', '死去元知万事空，但悲不见九州同。
王师北定中原日，家祭无忘告乃翁。', 0);
INSERT INTO poem_tag VALUES (22, 'fenlei', '爱国');
INSERT INTO poem_tag VALUES (22, 'keben', '五年级上册');
INSERT INTO zhujie VALUES (22, '①示儿：写给儿子们看。
②元：同“原”，本来。
③九州：古代中国分为九州，这里代指全中国。
④王师：朝廷的军队。
⑤乃翁：你们的父亲，指陆游自己。');
INSERT INTO yiwen VALUES (22, '我本来就知道人死后一切都化为乌有，只是悲伤没能亲眼看到祖国统一。朝廷军队收复中原失地的那一天，你们举行家祭时千万不要忘记把这个消息告诉你们的父亲。');
INSERT INTO shangxi VALUES (22, '这是陆游的绝笔诗。诗人临终时念念不忘的仍是国家统一，语言质朴而感情深沉，表现出至死不渝的爱国情怀，感人至深。');
INSERT INTO poem VALUES (23, '泊船瓜洲', '王安石', '宋', '七言绝句', '京口瓜洲一水间，钟山只隔数重山。', '京口瓜洲一水间，钟山只隔数重山。
春风又绿江南岸，明月何时照我还？', 0);
INSERT INTO poem_tag VALUES (23, 'fenlei', '思乡');
INSERT INTO poem_tag VALUES (23, 'keben', '五年级上册');
INSERT INTO zhujie VALUES (23, '①泊船：停船。
②瓜洲：在长江北岸，今江苏扬州南。
③京口：今江苏镇江。
④钟山：今南京紫金山。
⑤绿：吹绿，使……变绿。');
INSERT INTO yiwen VALUES (23, '京口和瓜洲之间只隔着一条长江，钟山也只隔着几座山。温柔的春风又吹绿了江南的田野，明月什么时候才能照着我回到家乡呢？');
INSERT INTO shangxi VALUES (23, '“春风又绿江南岸”的“绿”字化形容词为动词，写出了春风吹过、江南大地一片新绿的动态，相传诗人曾改动十多次才选定此字，是古诗炼字的佳话。');
INSERT INTO poem VALUES (24, '观书有感', '朱熹', '宋', '七言绝句', '半亩方塘一鉴开，天光云影共徘徊。', '半亩方塘一鉴开，天光云影共徘徊。
问渠那得清如许？为有源头活水来。', 0);
INSERT INTO poem_tag VALUES (24, 'fenlei', '哲理');
INSERT INTO poem_tag VALUES (24, 'congshu', '千家诗');
INSERT INTO poem_tag VALUES (24, 'keben', '五年级下册');
INSERT INTO zhujie VALUES (24, '①鉴：镜子。
②徘徊：来回移动。
③渠：它，指方塘。
④那得：怎么会。
⑤如许：如此，这样。');
INSERT INTO yiwen VALUES (24, '半亩大的方形池塘像一面镜子一样展开，天光和云影在水面上一起移动。要问池塘里的水为何这样清澈？是因为有源源不断的活水从源头流来。');
INSERT INTO shangxi VALUES (24, '诗人借池塘之水因有源头活水而清澈，比喻人要不断学习新知识，才能保持思想的活跃与进步。寓理于景，形象生动，历来为人称道。');
INSERT INTO poem VALUES (25, '小池', '杨万里', '宋', '七言绝句', '泉眼无声惜细流，树阴照水爱晴柔。', '泉眼无声惜细流，树阴照水爱晴柔。
小荷才露尖尖角，早有蜻蜓立上头。', 1);
INSERT INTO poem_tag VALUES (25, 'fenlei', '写景');
INSERT INTO poem_tag VALUES (25, 'congshu', '千家诗');
INSERT INTO poem_tag VALUES (25, 'keben', '一年级下册');
INSERT INTO zhujie VALUES (25, '①泉眼：泉水的出口。
②惜：爱惜。
③晴柔：晴天里柔和的风光。
④小荷：刚长出水面的嫩荷叶。');
INSERT INTO yiwen VALUES (25, '泉眼悄然无声是因为舍不得细细的水流，树荫倒映在水面是喜爱晴天里柔和的风光。娇嫩的小荷叶刚从水面露出尖尖的角，早有一只小蜻蜓立在它的上头。');
INSERT INTO shangxi VALUES (25, '诗人用清新活泼的笔调描绘初夏小池的景色。泉眼、树阴、小荷、蜻蜓被赋予了人的情感，“小荷才露尖尖角”富有生机，充满情趣，是“诚斋体”的代表作。');
INSERT INTO poem VALUES (26, '石灰吟', '于谦', '明', '七言绝句', '千锤万凿出深山，烈火焚烧若等闲。', '千锤万凿出深山，烈火焚烧若等闲。
粉骨碎身浑不怕，要留清白在人间。', 0);
INSERT INTO poem_tag VALUES (26, 'fenlei', '咏物');
INSERT INTO poem_tag VALUES (26, 'keben', '六年级下册');
INSERT INTO zhujie VALUES (26, '①千锤万凿：无数次的锤打开凿，形容开采石灰石非常艰难。
②若等闲：好像很平常的事情。
③浑：全，都。
④清白：指石灰洁白的本色，也比喻高尚的节操。');
INSERT INTO yiwen VALUES (26, '石灰石经过千万次锤打开凿才从深山里开采出来，它把熊熊烈火的焚烧看作平常的事情。即使粉身碎骨也毫不惧怕，甘愿把一身清白留在人世间。');
INSERT INTO shangxi VALUES (26, '这是一首托物言志诗。诗人借石灰的烧制过程，表达了不怕牺牲、坚守高洁品格的人生追求。全诗笔法凝练，一气呵成，句句写石灰，句句也是写人。');
INSERT INTO poem VALUES (27, '竹石', '郑燮', '清', '七言绝句', '咬定青山不放松，立根原在破岩中。', '咬定青山不放松，立根原在破岩中。
千磨万击还坚劲，任尔东西南北风。', 0);
INSERT INTO poem_tag VALUES (27, 'fenlei', '咏物');
INSERT INTO poem_tag VALUES (27, 'keben', '六年级下册');
INSERT INTO zhujie VALUES (27, '①竹石：扎根在石缝中的竹子。
②咬定：咬紧。
③立根：扎根。
④破岩：裂开的山岩。
⑤坚劲：坚强有力。
⑥任：任凭。');
INSERT INTO yiwen VALUES (27, '竹子紧紧咬住青山不放松，它的根原本就深深扎在岩石的缝隙中。经历千万次的磨难和打击依然坚强挺拔，任凭你刮来东西南北的狂风。');
INSERT INTO shangxi VALUES (27, '这是一首题画诗。诗人赞美岩竹坚韧顽强、不屈不挠的品格，借竹言志，表现了自己刚正不阿、正直倔强的性格。语言质朴，寓意深刻。');
INSERT INTO poem VALUES (28, '西江月·夜行黄沙道中', '辛弃疾', '宋', '词', '明月别枝惊鹊，清风半夜鸣蝉。', '明月别枝惊鹊，清风半夜鸣蝉。稻花香里说丰年，听取蛙声一片。
七八个星天外，两三点雨山前。旧时茅店社林边，路转溪桥忽见。', 0);
INSERT INTO poem_tag VALUES (28, 'fenlei', '田园');
INSERT INTO poem_tag VALUES (28, 'congshu', '宋词三百首');
INSERT INTO poem_tag VALUES (28, 'keben', '六年级上册');
INSERT INTO zhujie VALUES (28, '①西江月：词牌名。
②黄沙：黄沙岭，在今江西上饶西。
③别枝：斜伸出的树枝。
④社林：土地庙附近的树林。
⑤见：同“现”，出现。');
INSERT INTO yiwen VALUES (28, '明月升上树梢，惊飞了栖息在斜枝上的喜鹊；清凉的晚风吹来，仿佛听见远处的蝉鸣。在稻花的香气里，人们谈论着丰收的年景，耳边传来一阵阵青蛙的叫声。天空中只有七八颗星星闪烁，山前下起了两三点小雨。从前那熟悉的茅草小店就在土地庙旁的树林边，道路一转，它忽然出现在眼前。');
INSERT INTO shangxi VALUES (28, '词人描写夏夜乡村的美景：明月、清风、惊鹊、鸣蝉、稻香、蛙声，有声有色，表达了对丰收的喜悦和对田园生活的热爱。结尾“路转溪桥忽见”写出意外之喜，饶有情趣。');
INSERT INTO poem VALUES (29, '春夜喜雨', '杜甫', '唐', '五言律诗', '好雨知时节，当春乃发生。', '好雨知时节，当春乃发生。
随风潜入夜，润物细无声。
野径云俱黑，江船火独明。
晓看红湿处，花重锦官城。', 0);
INSERT INTO poem_tag VALUES (29, 'fenlei', '写景');
INSERT INTO poem_tag VALUES (29, 'congshu', '唐诗三百首');
INSERT INTO poem_tag VALUES (29, 'keben', '六年级下册');
INSERT INTO zhujie VALUES (29, '①知：明白，知道。
②乃：就。
③发生：萌发生长。
④潜：暗暗地，悄悄地。
⑤花重：花朵沾着雨水，显得饱满沉重。
⑥锦官城：成都的别称。');
INSERT INTO yiwen VALUES (29, '好雨似乎懂得时节，在春天万物萌发的时候就降临了。它伴随着春风在夜里悄悄地落下，无声地滋润着万物。田野小路上空的乌云一片漆黑，只有江上渔船的灯火格外明亮。天亮后再看那带着雨水的花丛，锦官城里该是一片万紫千红了。');
INSERT INTO shangxi VALUES (29, '诗人以拟人手法写春雨的“知时节”“潜入夜”“细无声”，表现春雨的可贵品格，字里行间洋溢着诗人对春雨的喜爱。“随风潜入夜，润物细无声”成为千古名句。');
INSERT INTO poem VALUES (30, '游子吟', '孟郊', '唐', '五言古诗', '慈母手中线，游子身上衣。', '慈母手中线，游子身上衣。
临行密密缝，意恐迟迟归。
谁言寸草心，报得三春晖。', 1);
INSERT INTO poem_tag VALUES (30, 'fenlei', '抒情');
INSERT INTO poem_tag VALUES (30, 'congshu', '唐诗三百首');
INSERT INTO zhujie VALUES (30, '①游子：离家远游的人。
②意恐：担心。
③寸草：小草，比喻子女。
④三春晖：春天的阳光，比喻慈母的恩情。');
INSERT INTO yiwen VALUES (30, '慈祥的母亲手里拿着针线，为即将远行的儿子赶制衣衫。临行前她一针一线密密地缝着，担心儿子回来得晚衣服会破损。谁说像小草那样微弱的孝心，能够报答得了春日阳光般的慈母恩情呢？');
INSERT INTO shangxi VALUES (30, '诗歌选取临行前母亲缝衣的细节，表现伟大的母爱。末两句以寸草比儿女，以春晖比母爱，设问作结，感情真挚深厚，千百年来引起无数游子的共鸣。');
INSERT INTO poem VALUES (31, '回乡偶书', '贺知章', '唐', '七言绝句', '少小离家老大回，乡音无改鬓毛衰。', '少小离家老大回，乡音无改鬓毛衰。
儿童相见不相识，笑问客从何处来。', 0);
INSERT INTO poem_tag VALUES (31, 'fenlei', '思乡');
INSERT INTO poem_tag VALUES (31, 'congshu', '唐诗三百首');
INSERT INTO zhujie VALUES (31, '①偶书：随意写的诗。
②乡音：家乡的口音。
③鬓毛衰：鬓角的毛发稀疏变白。
④相见：看见我。');
INSERT INTO yiwen VALUES (31, '年少时离开家乡，到老了才回来，家乡的口音没有改变，可鬓角的头发已经稀疏。村里的孩子们看见我都不认识，笑着问我：这位客人是从哪里来的？');
INSERT INTO shangxi VALUES (31, '诗人久客他乡、晚年回乡，以孩子们“笑问客从何处来”的场景作结，寓悲于喜，把久别回乡的感慨写得含蓄而真切，生活气息浓厚。');
INSERT INTO poem VALUES (32, '春望', '杜甫', '唐', '五言律诗', '国破山河在，城春草木深。', '国破山河在，城春草木深。
感时花溅泪，恨别鸟惊心。
烽火连三月，家书抵万金。
白头搔更短，浑欲不胜簪。', 0);
INSERT INTO poem_tag VALUES (32, 'fenlei', '爱国');
INSERT INTO poem_tag VALUES (32, 'congshu', '唐诗三百首');
INSERT INTO poem_tag VALUES (32, 'keben', '八年级上册');
INSERT INTO zhujie VALUES (32, '①国：国都，指长安。
②破：陷落。
③感时：感伤时局。
④烽火：古代边防报警的烟火，这里指战争。
⑤抵：值。
⑥浑欲：简直要。
⑦簪：用来绾住头发的一种首饰。');
INSERT INTO yiwen VALUES (32, '国都沦陷，只有山河依旧，春天的长安城里杂草丛生。感伤国事，看到花开也禁不住流泪；怅恨离别，听到鸟鸣也心惊。战火连续燃烧了几个月，家书珍贵得能抵万两黄金。愁白的头发越搔越短，简直连簪子都插不住了。');
INSERT INTO shangxi VALUES (32, '这首诗作于安史之乱中长安沦陷时。诗人由国破写到家愁，由景及情，情景交融，表达了忧国思家的深沉感情，语言凝练，对仗工整，是杜甫五律的代表作。');
INSERT INTO poem VALUES (33, '观沧海', '曹操', '魏晋', '乐府', '东临碣石，以观沧海。', '东临碣石，以观沧海。
水何澹澹，山岛竦峙。
树木丛生，百草丰茂。
秋风萧瑟，洪波涌起。
日月之行，若出其中；
星汉灿烂，若出其里。
幸甚至哉，歌以咏志。', 0);
INSERT INTO poem_tag VALUES (33, 'fenlei', '写景');
INSERT INTO poem_tag VALUES (33, 'congshu', '乐府诗集');
INSERT INTO poem_tag VALUES (33, 'keben', '七年级上册');
INSERT INTO zhujie VALUES (33, '①碣石：山名，在今河北昌黎。
②沧海：大海。
③澹澹：水波荡漾的样子。
④竦峙：高高耸立。
⑤星汉：银河。
⑥幸甚至哉，歌以咏志：乐府诗的套语，表示庆幸之至，用诗歌表达心志。');
INSERT INTO yiwen VALUES (33, '东行登上碣石山，来观赏那苍茫的大海。海水多么宽阔浩荡，山岛高高地挺立在海边。树木丛生，百草繁茂。秋风吹动树木，发出悲凉的声音，海中涌起巨大的波浪。日月的运行，好像是从大海中升起；银河灿烂，好像也是从大海里产生。真是幸运极了，用诗歌来表达自己的志向吧。');
INSERT INTO shangxi VALUES (33, '这是曹操北征乌桓胜利归来途经碣石时所作。诗歌描绘了大海吞吐日月星辰的壮阔景象，借景抒情，表现了诗人开阔的胸襟和统一天下的雄心壮志，是我国现存较早的完整山水诗。');
INSERT INTO poem VALUES (34, '天净沙·秋思', '马致远', '元', '曲', '枯藤老树昏鸦，小桥流水人家，古道西风瘦马。', '枯藤老树昏鸦，小桥流水人家，古道西风瘦马。
夕阳西下，断肠人在天涯。', 0);
INSERT INTO poem_tag VALUES (34, 'fenlei', '思乡');
INSERT INTO poem_tag VALUES (34, 'congshu', '元曲三百首');
INSERT INTO poem_tag VALUES (34, 'keben', '七年级上册');
INSERT INTO zhujie VALUES (34, '①天净沙：曲牌名。
②昏鸦：黄昏时归巢的乌鸦。
③古道：古老荒凉的道路。
④断肠人：形容悲伤到极点的人，指漂泊天涯的游子。');
INSERT INTO yiwen VALUES (34, '枯藤缠绕着老树，树上栖息着黄昏归巢的乌鸦；小桥下流水潺潺，旁边有几户人家；古老的道路上，一匹瘦马迎着西风艰难前行。夕阳渐渐西沉，极度悲伤的游子还漂泊在遥远的天涯。');
INSERT INTO shangxi VALUES (34, '小令前三句用九个名词组合出九种景物，不用一个动词，却构成一幅凄凉的深秋晚景图，以乐景衬哀情，末句点明主旨，抒发游子思乡的愁苦，被誉为“秋思之祖”。');
INSERT INTO poem VALUES (35, '饮酒·其五', '陶渊明', '魏晋', '五言古诗', '结庐在人境，而无车马喧。', '结庐在人境，而无车马喧。
问君何能尔？心远地自偏。
采菊东篱下，悠然见南山。
山气日夕佳，飞鸟相与还。
此中有真意，欲辨已忘言。', 0);
INSERT INTO poem_tag VALUES (35, 'fenlei', '田园');
INSERT INTO poem_tag VALUES (35, 'keben', '八年级上册');
INSERT INTO zhujie VALUES (35, '①结庐：建造住宅。
②人境：人聚居的地方。
③君：指作者自己。
④尔：这样。
⑤日夕：傍晚。
⑥相与还：结伴而归。');
INSERT INTO yiwen VALUES (35, '我把房屋建造在人来人往的地方，却听不到车马的喧闹。问我为何能够这样？只要内心远离世俗，所处的地方自然就会觉得偏僻。在东篱下采摘菊花，悠然间，远处的南山映入眼帘。傍晚山间的景色美好，飞鸟结伴而归。这里面蕴含着人生的真正意趣，想要说出来，却忘了该怎样表达。');
INSERT INTO shangxi VALUES (35, '诗歌表现了诗人归隐后悠然自得的心境。“采菊东篱下，悠然见南山”写出了人与自然的和谐，意境高远，是陶诗的名句，体现了平淡自然的诗风。');
INSERT INTO poem VALUES (36, '己亥杂诗·其五', '龚自珍', '清', '七言绝句', '浩荡离愁白日斜，吟鞭东指即天涯。', '浩荡离愁白日斜，吟鞭东指即天涯。
落红不是无情物，化作春泥更护花。', 0);
INSERT INTO poem_tag VALUES (36, 'fenlei', '抒情');
INSERT INTO poem_tag VALUES (36, 'keben', '七年级下册');
INSERT INTO zhujie VALUES (36, '①己亥：道光十九年（1839年）。
②浩荡：广阔无边，形容愁思无限。
③吟鞭：诗人的马鞭。
④落红：落花。');
INSERT INTO yiwen VALUES (36, '离别京城的愁绪浩浩荡荡，正是夕阳西斜的时候，我扬鞭东指，从此就要远在天涯了。落花并不是无情之物，即使化作春泥，也要滋养新的花朵。');
INSERT INTO shangxi VALUES (36, '这是诗人辞官离京时所作。后两句以落花自喻，表示自己虽然辞官，仍将关心国家的前途命运，愿意为培养新生力量贡献力量，意蕴深刻，成为千古名句。');
INSERT INTO poem VALUES (37, '水调歌头·明月几时有', '苏轼', '宋', '词', '明月几时有？', '明月几时有？把酒问青天。不知天上宫阙，今夕是何年。我欲乘风归去，又恐琼楼玉宇，高处不胜寒。起舞弄清影，何似在人间。
转朱阁，低绮户，照无眠。不应有恨，何事长向别时圆？人有悲欢离合，月有阴晴圆缺，此事古难全。但愿人长久，千里共婵娟。', 1);
INSERT INTO poem_tag VALUES (37, 'fenlei', '抒情');
INSERT INTO poem_tag VALUES (37, 'fenlei', '节日');
INSERT INTO poem_tag VALUES (37, 'congshu', '宋词三百首');
INSERT INTO poem_tag VALUES (37, 'keben', '九年级上册');
INSERT INTO zhujie VALUES (37, '①水调歌头：词牌名。
②把酒：端起酒杯。
③宫阙：宫殿。
④琼楼玉宇：美玉砌成的楼宇，指月宫。
⑤不胜：经受不住。
⑥朱阁：朱红的华美楼阁。
⑦绮户：雕饰华丽的门窗。
⑧婵娟：美好的样子，这里指月亮。');
INSERT INTO yiwen VALUES (37, '明月从什么时候才开始出现的？我端起酒杯遥问苍天。不知道天上的宫殿，今天晚上是哪一年。我想乘着风回到天上，又恐怕在美玉砌成的楼宇里，受不住高空的寒冷。在月下起舞，赏玩着自己清朗的影子，天上哪里比得上人间？月光转过朱红的楼阁，低低地照进雕花的窗户，照着没有睡意的人。月亮不该对人们有什么怨恨吧，为什么偏在人们离别时才圆呢？人有悲欢离合的变迁，月有阴晴圆缺的转换，这种事自古以来就难以周全。只希望亲人能平安健康，即使相隔千里，也能共享这美好的月光。');
INSERT INTO shangxi VALUES (37, '这首词是苏轼中秋之夜怀念弟弟苏辙所作。上片由问月写到想象天上，最终选择人间；下片由月写人，以月的阴晴圆缺比人的悲欢离合，最后以美好的祝愿作结。想象奇特，境界开阔，被誉为中秋词的绝唱。');
INSERT INTO poem VALUES (38, '渔家傲·秋思', '范仲淹', '宋', '词', '塞下秋来风景异，衡阳雁去无留意。', '塞下秋来风景异，衡阳雁去无留意。四面边声连角起，千嶂里，长烟落日孤城闭。
浊酒一杯家万里，燕然未勒归无计。羌管悠悠霜满地，人不寐，将军白发征夫泪。', 0);
INSERT INTO poem_tag VALUES (38, 'fenlei', '边塞');
INSERT INTO poem_tag VALUES (38, 'congshu', '宋词三百首');
INSERT INTO poem_tag VALUES (38, 'keben', '九年级下册');
INSERT INTO zhujie VALUES (38, '①塞下：边界要塞之地，这里指西北边疆。
②衡阳雁去：相传大雁南飞至衡阳回雁峰而止。
③边声：边塞特有的声音，如马嘶、风号等。
④千嶂：连绵的群山。
⑤燕然未勒：指战事未平、功业未成。
⑥羌管：即羌笛。');
INSERT INTO yiwen VALUES (38, '秋天到了，西北边塞的风光和江南不同，大雁又飞回衡阳了，一点也没有停留之意。黄昏时分，号角一吹，四周的边声随之而起，层峦叠嶂里，暮霭沉沉，山衔落日，孤城紧闭。喝一杯浊酒，不由得想起万里之外的亲人，可是边患未平、功业未成，还不能早作归计。悠扬的羌笛响起来了，天气寒冷，霜雪满地，夜深了，将士们都不能安睡：将军为操劳军事，须发都白了；战士们久戍边塞，也流下了眼泪。');
INSERT INTO shangxi VALUES (38, '这首词是范仲淹镇守西北边疆时所作。上片写边塞秋景的苍凉，下片抒发将士们思乡而又渴望建功的复杂情感，风格沉雄悲壮，开宋代豪放词的先声。');
INSERT INTO poem VALUES (39, '如梦令·常记溪亭日暮', '李清照', '宋', '词', '常记溪亭日暮，沉醉不知归路。', '常记溪亭日暮，沉醉不知归路。兴尽晚回舟，误入藕花深处。争渡，争渡，惊起一滩鸥鹭。', 0);
INSERT INTO poem_tag VALUES (39, 'fenlei', '写景');
INSERT INTO poem_tag VALUES (39, 'congshu', '宋词三百首');
INSERT INTO zhujie VALUES (39, '①如梦令：词牌名。
②溪亭：临水的亭台。
③藕花：荷花。
④争渡：奋力把船划出去。
⑤鸥鹭：泛指水鸟。');
INSERT INTO yiwen VALUES (39, '常常记起在溪边亭子游玩直到日落时分，沉醉在美景中忘记了回家的路。尽了游兴天色已晚才乘舟返回，却迷途进入了荷花深处。奋力划呀，奋力划呀，惊起了满滩的水鸟。');
INSERT INTO shangxi VALUES (39, '这是李清照早年的作品，回忆少女时代一次溪亭游玩的经历。语言清新自然，“争渡，争渡”的叠句写出了慌乱中的欢快，整首词充满青春的活力与生活情趣。');
INSERT INTO poem VALUES (40, '虞美人·春花秋月何时了', '李煜', '五代', '词', '春花秋月何时了？', '春花秋月何时了？往事知多少。小楼昨夜又东风，故国不堪回首月明中。
雕栏玉砌应犹在，只是朱颜改。问君能有几多愁？恰似一江春水向东流。', 0);
INSERT INTO poem_tag VALUES (40, 'fenlei', '抒情');
INSERT INTO zhujie VALUES (40, '①虞美人：词牌名。
②了：了结，完结。
③故国：指已经灭亡的南唐。
④雕栏玉砌：雕花的栏杆和玉石砌的台阶，指南唐宫殿。
⑤朱颜改：指容颜衰老。');
INSERT INTO yiwen VALUES (40, '春花秋月年年都有，什么时候才能了结？过去的事情知道有多少！小楼上昨夜又吹来了春风，在明月中怎能忍受回忆故国的痛苦。精雕细琢的栏杆和玉石砌成的台阶应该都还在，只是所怀念的人已衰老。问我心中有多少哀愁，就像那滚滚东流的一江春水，无穷无尽。');
INSERT INTO shangxi VALUES (40, '这是李煜亡国后的绝命词。词人以问起笔，以答作结，由问天、问人而至自问，结句以一江春水比喻愁思之多、之长，形象贴切，抒发了深沉的亡国之痛。');
INSERT INTO poem VALUES (41, '相见欢·无言独上西楼', '李煜', '五代', '词', '无言独上西楼，月如钩。', '无言独上西楼，月如钩。寂寞梧桐深院锁清秋。
剪不断，理还乱，是离愁。别是一般滋味在心头。', 0);
INSERT INTO poem_tag VALUES (41, 'fenlei', '抒情');
INSERT INTO zhujie VALUES (41, '①相见欢：词牌名，又名“乌夜啼”。
②锁清秋：深深地被秋色所笼罩。
③离愁：指去国之愁。
④别是一般：另有一种。');
INSERT INTO yiwen VALUES (41, '默默无言，独自一人缓缓登上西楼，抬头望去，只见一弯残月如钩。梧桐寂寞地孤立在院中，幽深的庭院被笼罩在清冷的秋色之中。那剪也剪不断、理也理不清的，正是离别的愁绪，那是另一种无法说出的滋味萦绕在心头。');
INSERT INTO shangxi VALUES (41, '这首词写词人被囚禁时的孤寂与愁苦。上片写景，下片抒情，以“剪不断，理还乱”比喻离愁，化抽象为具体，新颖贴切，情感真挚动人。');
INSERT INTO poem VALUES (42, '蒹葭', '佚名', '先秦', '诗经', '蒹葭苍苍，白露为霜。', '蒹葭苍苍，白露为霜。所谓伊人，在水一方。溯洄从之，道阻且长。溯游从之，宛在水中央。
蒹葭萋萋，白露未晞。所谓伊人，在水之湄。溯洄从之，道阻且跻。溯游从之，宛在水中坻。
蒹葭采采，白露未已。所谓伊人，在水之涘。溯洄从之，道阻且右。溯游从之，宛在水中沚。', 0);
INSERT INTO poem_tag VALUES (42, 'fenlei', '爱情');
INSERT INTO poem_tag VALUES (42, 'congshu', '诗经');
INSERT INTO poem_tag VALUES (42, 'keben', '八年级下册');
INSERT INTO zhujie VALUES (42, '①蒹葭：芦苇。
②苍苍：茂盛的样子。
③伊人：那个人，指所思慕的人。
④溯洄：逆流而上。
⑤晞：干。
⑥湄：岸边。
⑦坻：水中的小洲或高地。
⑧涘：水边。
⑨沚：水中的小块陆地。');
INSERT INTO yiwen VALUES (42, '河边芦苇茂盛，深秋的白露凝结成霜。我所思念的那个人，就在河水的另一边。逆流而上去追寻她，道路艰险又漫长；顺流而下去追寻她，她仿佛在水的中央。河边芦苇茂密，白露还没有晒干。我所思念的那个人，就在河岸的那一边。逆流而上去追寻她，道路艰险又陡峭；顺流而下去追寻她，她仿佛在水中的小洲。河边芦苇繁盛，白露还没有消失。我所思念的那个人，就在河岸的那一头。逆流而上去追寻她，道路艰险又曲折；顺流而下去追寻她，她仿佛在水中的沙滩。');
INSERT INTO shangxi VALUES (42, '这是《诗经·秦风》中的一首诗，写追求意中人而不得的惆怅。全诗三章重章叠句，反复吟唱，以秋水、芦苇、白露营造出凄清朦胧的意境，“在水一方”成为可望而不可即的理想境界的象征。');
INSERT INTO poem VALUES (43, '关雎', '佚名', '先秦', '诗经', '关关雎鸠，在河之洲。', '关关雎鸠，在河之洲。窈窕淑女，君子好逑。
参差荇菜，左右流之。窈窕淑女，寤寐求之。
求之不得，寤寐思服。悠哉悠哉，辗转反侧。
参差荇菜，左右采之。窈窕淑女，琴瑟友之。
参差荇菜，左右芼之。窈窕淑女，钟鼓乐之。', 0);
INSERT INTO poem_tag VALUES (43, 'fenlei', '爱情');
INSERT INTO poem_tag VALUES (43, 'congshu', '诗经');
INSERT INTO poem_tag VALUES (43, 'keben', '八年级下册');
INSERT INTO zhujie VALUES (43, '①关关：水鸟的和鸣声。
②雎鸠：一种水鸟。
③窈窕：文静美好的样子。
④好逑：好的配偶。
⑤荇菜：一种水生植物，可以食用。
⑥寤寐：醒着和睡着，指日日夜夜。
⑦芼：挑选。');
INSERT INTO yiwen VALUES (43, '关关和鸣的雎鸠鸟，相伴在河中的小洲上。那美丽贤淑的女子，是君子的好配偶。参差不齐的荇菜，从左到右去捞它。那美丽贤淑的女子，醒来睡去都想追求她。追求却没法得到，白天黑夜总思念她。长夜漫漫不到头，翻来覆去难入眠。参差不齐的荇菜，从左到右去采它。那美丽贤淑的女子，弹琴鼓瑟来亲近她。参差不齐的荇菜，从左到右去挑选它。那美丽贤淑的女子，敲钟击鼓来取悦她。');
INSERT INTO shangxi VALUES (43, '《关雎》是《诗经》的第一篇，写一位男子对女子的思慕与追求。诗歌以雎鸠和鸣起兴，运用重章叠句和双声叠韵，音韵和谐，感情真挚而有节制，被孔子称为“乐而不淫，哀而不伤”。');
INSERT INTO poem VALUES (44, '长歌行', '佚名', '两汉', '乐府', '青青园中葵，朝露待日晞。', '青青园中葵，朝露待日晞。
阳春布德泽，万物生光辉。
常恐秋节至，焜黄华叶衰。
百川东到海，何时复西归？
少壮不努力，老大徒伤悲。', 0);
INSERT INTO poem_tag VALUES (44, 'fenlei', '哲理');
INSERT INTO poem_tag VALUES (44, 'congshu', '乐府诗集');
INSERT INTO poem_tag VALUES (44, 'keben', '六年级上册');
INSERT INTO zhujie VALUES (44, '①长歌行：汉乐府曲题。
②葵：葵菜，古代的一种蔬菜。
③晞：晒干。
④布：布施，给予。
⑤德泽：恩惠。
⑥焜黄：形容草木凋落、枯黄。
⑦徒：白白地。');
INSERT INTO yiwen VALUES (44, '园中的葵菜郁郁葱葱，晶莹的露珠等待太阳晒干。春天把恩泽洒遍大地，万物都焕发出勃勃生机。常常担心秋天到来，花叶都会枯黄凋零。千万条江河奔腾向东流入大海，什么时候才能再向西流回？少壮时期不努力，到老了只能白白地悲伤。');
INSERT INTO shangxi VALUES (44, '这是一首劝诫人们珍惜时光的诗。诗歌由葵菜的荣枯、江河的东流，引出“少壮不努力，老大徒伤悲”的人生哲理，托物起兴，说理自然，成为激励后人的千古名句。');
INSERT INTO poem VALUES (45, '江南', '佚名', '两汉', '乐府', '江南可采莲，莲叶何田田，鱼戏莲叶间。', '江南可采莲，莲叶何田田，鱼戏莲叶间。
鱼戏莲叶东，鱼戏莲叶西，鱼戏莲叶南，鱼戏莲叶北。', 0);
INSERT INTO poem_tag VALUES (45, 'fenlei', '写景');
INSERT INTO poem_tag VALUES (45, 'congshu', '乐府诗集');
INSERT INTO poem_tag VALUES (45, 'keben', '一年级上册');
INSERT INTO zhujie VALUES (45, '①可：正好，恰好。
②何：多么。
③田田：荷叶茂盛相连的样子。
④戏：嬉戏，玩耍。');
INSERT INTO yiwen VALUES (45, '江南又到了适宜采莲的季节，莲叶多么茂盛，一片连着一片。鱼儿在莲叶间嬉戏，一会儿游到东边，一会儿游到西边，一会儿游到南边，一会儿游到北边。');
INSERT INTO shangxi VALUES (45, '这是一首汉乐府采莲歌。诗歌以简洁明快的语言和反复咏唱的句式，描绘出江南采莲时鱼戏莲叶的欢快景象，节奏轻快，充满生活气息和民歌情趣。');
INSERT INTO poem VALUES (46, '敕勒歌', '佚名', '南北朝', '乐府', '敕勒川，阴山下。', '敕勒川，阴山下。
天似穹庐，笼盖四野。
天苍苍，野茫茫，风吹草低见牛羊。', 0);
INSERT INTO poem_tag VALUES (46, 'fenlei', '写景');
INSERT INTO poem_tag VALUES (46, 'congshu', '乐府诗集');
INSERT INTO poem_tag VALUES (46, 'keben', '二年级上册');
INSERT INTO zhujie VALUES (46, '①敕勒：种族名，北齐时居住在今山西北部一带。
②川：平原。
③穹庐：用毡布搭成的帐篷，即蒙古包。
④见：同“现”，显露。');
INSERT INTO yiwen VALUES (46, '辽阔的敕勒平原，就在阴山脚下。天空像圆顶的毡帐，笼罩着四面的原野。天空蓝蓝的，原野一望无际，一阵风吹过，草低下头，露出一群群的牛羊。');
INSERT INTO shangxi VALUES (46, '这是一首北朝民歌，描绘了北方草原辽阔壮美的风光和游牧民族的生活。语言质朴，境界开阔，“风吹草低见牛羊”一句动静结合，生动传神。');
INSERT INTO poem VALUES (47, '登乐游原', '李商隐', '唐', '五言绝句', '向晚意不适，驱车登古原。', '向晚意不适，驱车登古原。
夕阳无限好，只是近黄昏。', 0);
INSERT INTO poem_tag VALUES (47, 'fenlei', '抒情');
INSERT INTO poem_tag VALUES (47, 'congshu', '唐诗三百首');
INSERT INTO zhujie VALUES (47, '①乐游原：在长安城南，地势较高，是当时的游览胜地。
②向晚：傍晚。
③意不适：心情不舒畅。
④古原：指乐游原。');
INSERT INTO yiwen VALUES (47, '傍晚时分心情不太舒畅，驾着车登上古老的乐游原。夕阳的景色无限美好，只可惜已是接近黄昏。');
INSERT INTO shangxi VALUES (47, '诗人傍晚登临古原，面对绚丽的夕阳，发出“夕阳无限好，只是近黄昏”的感叹。既是对美景的赞叹，又流露出美好事物即将消逝的惋惜，含义深远。');
INSERT INTO poem VALUES (48, '乌衣巷', '刘禹锡', '唐', '七言绝句', '朱雀桥边野草花，乌衣巷口夕阳斜。', '朱雀桥边野草花，乌衣巷口夕阳斜。
旧时王谢堂前燕，飞入寻常百姓家。', 0);
INSERT INTO poem_tag VALUES (48, 'fenlei', '怀古');
INSERT INTO poem_tag VALUES (48, 'congshu', '唐诗三百首');
INSERT INTO zhujie VALUES (48, '①乌衣巷：在今南京秦淮河南，东晋时王导、谢安等豪门大族聚居于此。
②朱雀桥：秦淮河上的一座桥。
③王谢：指东晋王、谢两大世家。
④寻常：平常。');
INSERT INTO yiwen VALUES (48, '朱雀桥边长满了野草野花，乌衣巷口只有一抹夕阳斜照。从前在王、谢两家厅堂前筑巢的燕子，如今飞进了普通百姓的家中。');
INSERT INTO shangxi VALUES (48, '这是一首怀古诗。诗人借野草、夕阳和燕子，写出乌衣巷昔日的繁华与今日的冷落，以小见大，寄寓了沧桑变迁、盛衰无常的感慨，含蓄隽永。');
INSERT INTO poem VALUES (49, '送元二使安西', '王维', '唐', '七言绝句', '渭城朝雨浥轻尘，客舍青青柳色新。', '渭城朝雨浥轻尘，客舍青青柳色新。
劝君更尽一杯酒，西出阳关无故人。', 0);
INSERT INTO poem_tag VALUES (49, 'fenlei', '送别');
INSERT INTO poem_tag VALUES (49, 'congshu', '唐诗三百首');
INSERT INTO zhujie VALUES (49, '①元二：姓元，排行第二，作者的朋友。
②安西：唐代安西都护府，在今新疆库车附近。
③渭城：在今陕西咸阳东北。
④浥：湿润。
⑤阳关：在今甘肃敦煌西南，古代通往西域的要道。');
INSERT INTO yiwen VALUES (49, '渭城早晨的一场春雨打湿了路上的尘土，客舍周围的柳树显得格外青翠。请你再饮下这一杯离别的酒吧，向西出了阳关，就再也没有老朋友了。');
INSERT INTO shangxi VALUES (49, '诗歌前两句写送别的时间、地点和环境，清新明朗；后两句以劝酒的细节表达依依惜别之情。此诗后被谱曲传唱，称为《阳关三叠》，成为送别的名曲。');
INSERT INTO poem VALUES (50, '浣溪沙·一曲新词酒一杯', '晏殊', '宋', '词', '一曲新词酒一杯，去年天气旧亭台。', '一曲新词酒一杯，去年天气旧亭台。夕阳西下几时回？
无可奈何花落去，似曾相识燕归来。小园香径独徘徊。', 0);
INSERT INTO poem_tag VALUES (50, 'fenlei', '抒情');
INSERT INTO poem_tag VALUES (50, 'congshu', '宋词三百首');
INSERT INTO zhujie VALUES (50, '①浣溪沙：词牌名。
②一曲新词酒一杯：边听一曲新词，边饮一杯美酒。
③香径：花间小路。');
INSERT INTO yiwen VALUES (50, '听一曲新词，饮一杯美酒，还是去年一样的天气，还是旧日的亭台。西下的夕阳什么时候再回来？花儿总要凋落，让人无可奈何；那翩翩归来的燕子似乎曾经相识。我在小园的花间小路上独自徘徊。');
INSERT INTO shangxi VALUES (50, '词作抒写时光流逝、好景难留的惆怅。“无可奈何花落去，似曾相识燕归来”对仗工巧，音调和谐，寓含事物新旧更替的哲理，是千古传诵的名句。');
INSERT INTO poem VALUES (51, '赋得古原草送别', '白居易', '唐', '五言律诗', '离离原上草，一岁一枯荣。', '离离原上草，一岁一枯荣。
野火烧不尽，春风吹又生。
远芳侵古道，晴翠接荒城。
又送王孙去，萋萋满别情。', 0);
INSERT INTO poem_tag VALUES (51, 'fenlei', '送别');
INSERT INTO poem_tag VALUES (51, 'congshu', '唐诗三百首');
INSERT INTO poem_tag VALUES (51, 'keben', '二年级下册');
INSERT INTO zhujie VALUES (51, '①赋得：借古人诗句或成语命题作诗，题前常加“赋得”二字。
②离离：青草茂盛的样子。
③枯荣：枯萎和茂盛。
④远芳：伸向远方的芳草。
⑤王孙：贵族子孙，这里指远行的友人。
⑥萋萋：草木茂盛的样子。');
INSERT INTO yiwen VALUES (51, '原野上的青草长得多么茂盛，每年都要经历一次枯萎和繁茂。野火无法把它烧尽，春风一吹它又重新生长。远处的芳草蔓延到古老的道路上，晴日下翠绿的草色连接着荒凉的城池。又要送别好友远去了，茂盛的青草中满含着离别之情。');
INSERT INTO shangxi VALUES (51, '这是白居易十六岁时的应考习作。诗人借咏古原草抒写送别之情，“野火烧不尽，春风吹又生”写出了野草顽强的生命力，成为千古名句，也常被用来比喻新生力量不可摧毁。');
