#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): puts the AARs' classes on the class path, links the resources
with Debian's aapt (v1), writes R for the app, its module packages and each library, hands the resources to
Robolectric, and lays out the sources to compile (every file of src/main/java less build-excludes.txt)."""
import glob, os, re, shutil, subprocess, sys, zipfile

T = 'target'
AARS, WORK, CLASSES, TCLASSES = f'{T}/aars', f'{T}/res-work', f'{T}/classes', f'{T}/test-classes'
GEN_R, APP_SRC, TEST_SRC = f'{T}/generated-sources/r', f'{T}/generated-sources/app-src', f'{T}/generated-sources/test-src'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PKG = 'com.zenlefen.kotlinbox'
MODULES = ['com.zenlefen.kb_common', 'com.zenlefen.kb_project', 'com.zenlefen.kb_home', 'com.zenlefen.kb_me',
           'com.zenlefen.kb_navigation', 'com.zenlefen.kb_user', 'com.zenlefen.kb_web', 'com.zenlefen.kb_iaa']


# Libraries built on the old support library (Jetifier's job in a Gradle build): their class references are
# pointed at the AndroidX classes here.
JETIFY_LIBS = ('com.alibaba.arouter-api', 'io.github.scwang90.refresh-layout-kernel', 'com.makeramen.roundedimageview')
JETIFY = [(re.compile(a), b) for a, b in [
    (r'android/support/annotation/', 'androidx/annotation/'),
    (r'android/support/v4/app/(ActivityCompat|ActivityOptionsCompat)(?=[;$]|$)', r'androidx/core/app/\1'),
    (r'android/support/v4/app/Fragment(?=[;$]|$)', 'androidx/fragment/app/Fragment'),
    (r'android/support/v4/content/ContextCompat', 'androidx/core/content/ContextCompat'),
    (r'android/support/v4/view/ViewPager', 'androidx/viewpager/widget/ViewPager'),
    (r'android/support/v4/view/', 'androidx/core/view/'),
    (r'android/support/v4/widget/NestedScrollView', 'androidx/core/widget/NestedScrollView'),
    (r'android/support/v7/widget/RecyclerView', 'androidx/recyclerview/widget/RecyclerView'),
    (r'android/support/design/widget/AppBarLayout', 'com/google/android/material/appbar/AppBarLayout'),
    (r'android/support/design/widget/CoordinatorLayout', 'androidx/coordinatorlayout/widget/CoordinatorLayout')]]


def jetify(data):
    out = bytearray(data[:10])
    count, i = int.from_bytes(data[8:10], 'big'), 10
    k = 1
    while k < count:
        tag = data[i]
        if tag == 1:
            n = int.from_bytes(data[i + 1:i + 3], 'big')
            text = data[i + 3:i + 3 + n].decode('latin-1')
            for pat, rep in JETIFY:
                text = pat.sub(rep, text)
            b = text.encode('latin-1')
            out += bytes([1]) + len(b).to_bytes(2, 'big') + b
            i += 3 + n
        else:
            size = {3: 5, 4: 5, 5: 9, 6: 9, 7: 3, 8: 3, 16: 3, 19: 3, 20: 3, 9: 5, 10: 5, 11: 5, 12: 5, 17: 5, 18: 5,
                    15: 4}[tag]
            out += data[i:i + size]
            i += size
            if tag in (5, 6):
                k += 1
        k += 1
    return bytes(out + data[i:])


def unpack_aars():
    libs = []
    pom = open('pom.xml').read()
    wanted = {f'{g}.{a}-{v}' for g, a, v in re.findall(
        r'<groupId>([^<]+)</groupId>\s*<artifactId>([^<]+)</artifactId>\s*<version>([^<]+)</version>\s*<type>aar</type>', pom)}
    for aar in sorted(glob.glob(f'{AARS}/*.aar')):
        name = os.path.basename(aar)[:-4]
        if name not in wanted and not name.startswith('androidx.test.'):  # left over from an earlier pom
            continue
        dest = f'{WORK}/{name}'
        out = TCLASSES if name.startswith('androidx.test.') else CLASSES
        with zipfile.ZipFile(aar) as z:
            names = z.namelist()
            if not os.path.exists(f'{dest}/.done'):
                shutil.rmtree(dest, ignore_errors=True)
                for n in names:
                    if n.startswith('res/') or n in ('R.txt', 'AndroidManifest.xml'):
                        z.extract(n, dest)
                fix_res(f'{dest}/res')
                open(f'{dest}/.done', 'w').close()
            for n in names:
                if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar')):
                    with z.open(n) as jf, zipfile.ZipFile(jf) as jz:
                        for m in jz.namelist():
                            if (m.endswith('.class') and not m.startswith('META-INF/')) or m.endswith('.kotlin_module'):
                                target = f'{out}/{m}'
                                if not os.path.exists(target):
                                    if name.startswith(JETIFY_LIBS) and m.endswith('.class'):
                                        os.makedirs(os.path.dirname(target), exist_ok=True)
                                        open(target, 'wb').write(jetify(jz.read(m)))
                                    else:
                                        jz.extract(m, out)
        pkg = re.search(r'package="([^"]+)"', open(f'{dest}/AndroidManifest.xml').read()).group(1)
        libs.append((name, pkg, dest))
    return libs


def fix_res(res):
    """What aapt v1 rejects in the libraries' resources, mended on the copies."""
    if not os.path.isdir(res):
        return
    for d in os.listdir(res):
        m = re.search(r'-v(\d+)', d)
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(f'{res}/{d}')
    macros = {}
    for f in glob.glob(f'{res}/values*/*.xml'):
        for name, val in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding='utf-8').read()):
            macros[name] = val.strip()
    for f in glob.glob(f'{res}/*/*.xml'):
        s = open(f, encoding='utf-8').read()
        o = s
        s = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', s)
        s = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), s)
        s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
        s = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', s)
        s = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', s)
        s = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r'<attr \1', s)
        s = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', s)
        if '/layout' in f:
            s = re.sub(r'"@id/', '"@+id/', s)
        if '<attr name="android:lStar"' in s:
            s = s.replace('<attr name="android:lStar"/>', '<attr name="android_lStar"/>')
            s = s.replace('<resources>', '<resources>\n<attr name="android_lStar" format="float"/>', 1)
        if s != o:
            open(f, 'w', encoding='utf-8').write(s)


def link(libs):
    os.makedirs(GEN_R, exist_ok=True)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', 'src/main/AndroidManifest.xml', '-S', 'src/main/res']
    for _, _, dest in libs:
        if os.path.isdir(f'{dest}/res'):
            cmd += ['-S', f'{dest}/res']
    if os.path.isdir('src/main/assets'):
        cmd += ['-A', 'src/main/assets']
    cmd += ['-I', FRAMEWORK, '-J', GEN_R, '--output-text-symbols', WORK, '-F', f'{T}/resources.ap_']
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.exit('aapt failed:\n' + r.stderr[-20000:])


def write_r(libs):
    app_r = open(f'{GEN_R}/{APP_PKG.replace(".", "/")}/R.java').read()
    for pkg in MODULES:
        d = f'{GEN_R}/{pkg.replace(".", "/")}'
        os.makedirs(d, exist_ok=True)
        open(f'{d}/R.java', 'w').write(app_r.replace(f'package {APP_PKG};', f'package {pkg};', 1))
    merged = {}
    for line in open(f'{WORK}/R.txt'):
        p = line.split(' ', 3)
        merged[(p[1], p[2])] = (p[0], p[3].strip())
    done = {APP_PKG, *MODULES}
    for name, pkg, dest in libs:
        if pkg in done or not os.path.exists(f'{dest}/R.txt'):
            continue
        done.add(pkg)
        types = {}
        for line in open(f'{dest}/R.txt'):
            p = line.split(' ', 3)
            if len(p) < 4:
                continue
            kind, val = merged.get((p[1], p[2]), (p[0], p[3].strip()))
            types.setdefault(p[1], []).append((kind, p[2], val))
        out = [f'package {pkg};\n\npublic final class R {{']
        for t, fields in types.items():
            out.append(f'  public static final class {t} {{')
            for kind, n, val in fields:
                out.append(f'    public static {"int[]" if kind == "int[]" else "int"} {n} = {val};')
            out.append('  }')
        out.append('}\n')
        d = f'{GEN_R}/{pkg.replace(".", "/")}'
        os.makedirs(d, exist_ok=True)
        open(f'{d}/R.java', 'w').write('\n'.join(out))
    srcs = glob.glob(f'{GEN_R}/**/*.java', recursive=True)
    r = subprocess.run(['javac', '-nowarn', '--release', '17', '-d', CLASSES] + srcs, capture_output=True, text=True)
    if r.returncode:
        sys.exit('javac R failed:\n' + r.stderr[-5000:])


def lay_out_sources():
    excluded = set()
    if os.path.exists('build-excludes.txt'):
        for line in open('build-excludes.txt'):
            line = line.split('#', 1)[0].strip()
            if line:
                excluded.add(line)
    for root, out in (('src/main/java/', APP_SRC), ('src/test/java/', TEST_SRC)):
        shutil.rmtree(out, ignore_errors=True)
        os.makedirs(out)
        for path in glob.glob(f'{root}**/*.*', recursive=True):
            if path in excluded or not path.endswith(('.kt', '.java')):
                continue
            dest = f'{out}/{path[len(root):]}'
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            os.symlink(os.path.abspath(path), dest)


def robolectric_config():
    d = f'{TCLASSES}/com/android/tools'
    os.makedirs(d, exist_ok=True)
    base = os.path.abspath('.')
    with open(f'{d}/test_config.properties', 'w') as f:
        f.write(f'android_merged_manifest={base}/src/main/AndroidManifest.xml\n')
        f.write(f'android_resource_apk={base}/{T}/resources.ap_\n')
        f.write(f'android_merged_assets={base}/src/main/assets\n')
        f.write(f'android_custom_package={APP_PKG}\n')


if __name__ == '__main__':
    for d in (WORK, CLASSES, TCLASSES):
        os.makedirs(d, exist_ok=True)
    libs = unpack_aars()
    link(libs)
    write_r(libs)
    lay_out_sources()
    robolectric_config()
